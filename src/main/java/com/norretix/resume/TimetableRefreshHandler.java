/*
 * Recomputes the timetable activity's current week each time a message arrives, starting from
 * today's date. With no cached semester data, it only shows today's date. Otherwise it keeps
 * today, or the semester start date if today lies outside the semester. From that date it sets
 * weekEnd and today to the edges of that date's week and computes the week number into pageIndex.
 * It then shows the range, reveals the navigation arrows that apply, empties cachedItems and
 * reloads through loadData.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.model.CacheType;
import utility.DateUtils;

import java.util.Date;

/**
 * 课程表刷新Handler
 */
class TimetableRefreshHandler extends Handler {
    final AppSchTimetableActivity activity;

    TimetableRefreshHandler(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of TimetableRefreshHandler constructor

    @Override
    public void handleMessage(Message msg) {
        // 记录当前日期
        activity.weekStart = new Date();
        String currentDate = DateUtils.formatDate(activity.weekStart, "yyyy-MM-dd");

        // 学期信息为空时只显示日期
        boolean useWeekday = CacheType.semester.length() == 0 && CacheType.startDate.length() == 0 && CacheType.endDate.length() == 0;

        // Simple mode sets only the text. It does not reload data or touch pageIndex, weekEnd,
        // today or the arrows.
        if (useWeekday) {
            // 简单模式：只显示日期
            activity.currentTimeText.setText(DateUtils.formatDate(activity.weekStart, "yyyy-MM-dd"));
        } else {
            // 学期模式：计算第几周
            String beginDate = CacheType.startDate;
            String endDate = CacheType.endDate;
            beginDate = beginDate.replace("-", "");
            endDate = endDate.replace("-", "");
            int checkSemesterStartDay = Integer.parseInt(beginDate);
            int checkSemesterEndDay = Integer.parseInt(endDate);
            int selectDay = Integer.parseInt(currentDate.replace("-", ""));

            // 如果当前日期超出学期范围，使用学期开始日期
            if (selectDay > checkSemesterEndDay || selectDay < checkSemesterStartDay) {
                // yyyyMMdd integers compare in date order. Outside the semester, the shown week
                // falls back to the week holding the semester start date.
                activity.weekStart = DateUtils.parseDate("yyyy-MM-dd", CacheType.startDate);
            }

            // 计算本周开始和结束日期
            int weekday = DateUtils.chineseWeekdayToIndex(DateUtils.getWeekdayName(activity.weekStart));
            activity.pageIndex = weekday;
            // Despite its name, weekEnd becomes index 0 of the week that holds weekStart, and
            // today becomes index 6, the last day of that week. For example, weekStart at index 3
            // gives a weekEnd three days earlier and a today three days later.
            activity.weekEnd = DateUtils.addDays(activity.weekStart, -weekday);
            activity.today = DateUtils.addDays(activity.weekStart, 6 - weekday);

            // 计算当前是第几周
            int addday = DateUtils.chineseWeekdayToIndex(DateUtils.getWeekdayName(DateUtils.parseDate("yyyy-MM-dd", CacheType.startDate)));
            Date myDateStart = DateUtils.addDays(DateUtils.parseDate("yyyy-MM-dd", CacheType.startDate), -addday);
            Date myDateEnd = activity.today;
            long intervals = myDateEnd.getTime() - myDateStart.getTime();
            long days = intervals / (1000 * 60 * 60 * 24);
            // Uses the same count as the calendar title: days from index 0 of the semester-start
            // week to this week's last day, plus one, divided by 7. The week holding the start
            // date spans 6 days and gives 1. This replaces the weekday value stored in pageIndex
            // above.
            activity.pageIndex = Integer.parseInt(String.valueOf((days + 1) / 7L));

            // 显示带周次的日期范围
            activity.currentTimeText.setText(DateUtils.formatDate(activity.weekEnd, "yyyy年MM月dd日") + " - " + DateUtils.formatDate(activity.today, "yyyy年MM月dd日") + "  第" + activity.pageIndex + "周");

            // 控制箭头可见性
            if (activity.pageIndex > 1) {
                // This handler only ever makes the arrows visible. prev appears from week 2
                // onward, and next appears while the week's last day is before the semester end
                // date.
                activity.prevArrow.setVisibility(View.VISIBLE);
            }
            Date myEndDate = DateUtils.parseDate("yyyy-MM-dd", CacheType.endDate);
            if (activity.today.getTime() < myEndDate.getTime()) {
                activity.nextArrow.setVisibility(View.VISIBLE);
            }

            // 清除缓存并重新加载数据
            activity.cachedItems.clear();
            // Reloading happens only in semester mode, and cachedItems is emptied before loadData
            // runs.
            activity.loadData();
        }
    } // end of handleMessage method

} // end of TimetableRefreshHandler class
