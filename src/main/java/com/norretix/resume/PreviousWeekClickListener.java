/*
 * Moves the timetable back one week, mirroring NextWeekClickListener. It decrements pageIndex,
 * shows the next arrow, hides the previous arrow on week 1, shifts both range dates back seven
 * days, then refreshes the title and reloads the courses.
 */
package com.norretix.resume;

import android.view.View;

import utility.DateUtils;

/**
 * 上一周按钮点击事件监听器
 */
class PreviousWeekClickListener implements View.OnClickListener {
    final AppSchTimetableActivity activity;

    PreviousWeekClickListener(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of PreviousWeekClickListener constructor

    @Override
    public void onClick(View v) {
        // 周次递减
        activity.pageIndex -= 1;
        // Stepping back always leaves at least one week ahead, so the next arrow is shown
        // unconditionally.
        activity.nextArrow.setVisibility(View.VISIBLE);
        // 如果回到第1周，隐藏上一周按钮
        if (activity.pageIndex == 1) {
            activity.prevArrow.setVisibility(View.GONE);
        }
        // 日期偏移减7天（一周）
        activity.weekEnd = DateUtils.addDays(activity.weekEnd, -7);
        activity.today = DateUtils.addDays(activity.today, -7);
        // 更新标题显示的日期范围
        activity.currentTimeText.setText(DateUtils.formatDate(activity.weekEnd, "yyyy年MM月dd日") + " - " + DateUtils.formatDate(activity.today, "yyyy年MM月dd日") + "  第" + activity.pageIndex + "周");
        // 加载上一周的课程数据
        activity.loadData();
    } // end of onClick method

} // end of PreviousWeekClickListener class
