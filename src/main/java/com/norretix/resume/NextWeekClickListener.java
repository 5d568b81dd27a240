/*
 * Advances the timetable by one week. It increments pageIndex, shifts the displayed date range
 * forward seven days, updates arrow visibility and the title, then reloads courses for the new
 * week. pageIndex is the 1-based week number that TimetableBuildRunnable uses to index each
 * course's week mask.
 */
package com.norretix.resume;

import android.view.View;

import app.model.CacheType;
import utility.DateUtils;

import java.util.Date;

/**
 * 下一周按钮点击事件监听器
 */
class NextWeekClickListener implements View.OnClickListener {
    final AppSchTimetableActivity activity;

    NextWeekClickListener(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of NextWeekClickListener constructor

    @Override
    public void onClick(View v) {
        // 周次递增
        activity.pageIndex += 1;
        // Once past week 1 the previous arrow reappears; PreviousWeekClickListener hides it again
        // on returning to week 1.
        if (activity.pageIndex > 1) {
            activity.prevArrow.setVisibility(View.VISIBLE);
        }
        // 日期偏移7天（一周）
        activity.weekEnd = DateUtils.addDays(activity.weekEnd, 7);
        activity.today = DateUtils.addDays(activity.today, 7);
        // 检查是否到达学期结束日期，控制下一周按钮可见性
        Date myEndDate = DateUtils.parseDate("yyyy-MM-dd", CacheType.endDate);
        // Example: if today moves onto the term end date or later, the next arrow is hidden so the
        // user cannot page beyond the term; only PreviousWeekClickListener shows it again.
        if (activity.today.getTime() >= myEndDate.getTime()) {
            activity.nextArrow.setVisibility(View.GONE);
        }
        // 更新标题显示的日期范围
        activity.currentTimeText.setText(DateUtils.formatDate(activity.weekEnd, "yyyy年MM月dd日") + " - " + DateUtils.formatDate(activity.today, "yyyy年MM月dd日") + "  第" + activity.pageIndex + "周");
        // 加载新一周的课程数据
        activity.loadData();
    } // end of onClick method

} // end of NextWeekClickListener class
