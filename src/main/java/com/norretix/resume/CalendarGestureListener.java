/*
 * Turns gestures on the calendar into month changes and day selection. A horizontal fling flips
 * the ViewFlipper with slide animations and moves to the next or previous month. A single tap maps
 * the touch point to a grid cell, reads the Date stored in that cell's tag, marks it selected and
 * loads that day's events. Both methods act directly on fields of AppSchCalendarActivity.
 */
package com.norretix.resume;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import utility.DateUtils;

import java.util.Date;

/**
 * 日历手势监听器
 */
class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {

    // 引用外部 Activity
    final AppSchCalendarActivity activity;

    // 构造函数
    CalendarGestureListener(AppSchCalendarActivity activity) {
        this.activity = activity;
    } // end of CalendarGestureListener constructor

    // 手势滑动事件处理
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any exception while switching months is swallowed and the method falls through to return
        // false, reporting the fling as unhandled.
        try {
            // Flings that move more than 250 pixels vertically are ignored, so a steep diagonal
            // swipe does not change the month.
            if (Math.abs(e1.getY() - e2.getY()) > 250.0F) return false;
            // 向左滑动 - 切换到下个月
            if (e1.getX() - e2.getX() > 120.0F && Math.abs(velocityX) > 200.0F) {
                // 使用左滑动画效果显示日历切换
                activity.flipper.setInAnimation(activity.slideLeftIn);
                activity.flipper.setOutAnimation(activity.slideLeftOut);
                // Example: a swipe from x=400 to x=250 covers 150 pixels leftward, which passes
                // the 120 threshold, so with a horizontal speed above 200 the flipper advances and
                // nextMonth runs.
                activity.flipper.showNext();
                activity.nextMonth();
                return true;
            }
            // 向右滑动 - 切换到上个月
            if (e2.getX() - e1.getX() > 120.0F && Math.abs(velocityX) > 200.0F) {
                // 使用右滑动画效果显示日历切换
                activity.flipper.setInAnimation(activity.slideRightIn);
                activity.flipper.setOutAnimation(activity.slideRightOut);
                activity.flipper.showPrevious();
                activity.previousMonth();
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    } // end of onFling method

    // 点击事件处理 - 选择日期
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // 判断触摸点所在的日期位置
        int position = activity.currentGrid.pointToPosition((int) e.getX(), (int) e.getY());
        // Cells are found by id as 5000 plus their grid position; pointToPosition gives -1 off any
        // cell, which yields id 4999.
        int itemId = position + 5000;
        // 根据位置ID查找日期布局
        LinearLayout dateLayout = (LinearLayout) activity.currentGrid.findViewById(itemId);
        // 如果找到有效日期
        if (dateLayout != null && dateLayout.getTag() != null) {
            // 提取日期并更新选中日期
            Date selectedDate = (Date) dateLayout.getTag();
            // Only cells carrying a Date tag count as days; taps on other cells change nothing.
            activity.selectedCalendar.setTime(selectedDate);
            // 更新日历适配器显示
            activity.currentAdapter.setSelectedDate(activity.selectedCalendar);
            activity.currentAdapter.notifyDataSetChanged();
            // 加载选中日期的事件
            activity.loadMode = 0;
            // Both flags are cleared before the message is sent, so the handler only rebinds the
            // event list and skips the grid rebuild and the reload task.
            activity.reloadFlag = 0;
            activity.loadEventList(DateUtils.formatDate(activity.selectedCalendar.getTime(), "yyyy-MM-dd"));
            activity.queryHandler.sendEmptyMessage(0);
        }

        // Returns false even after handling a tap.
        return false;
    } // end of onSingleTapUp method
}
