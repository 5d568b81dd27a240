/*
 * Rewrites the calendar activity's msgInfoText title for activity.selectedDate each time a message
 * arrives, ignoring the message contents. When the cached semester name and both semester dates
 * are empty, the title is only the date. Otherwise the selected date is compared with the cached
 * semester range. A date inside that range also gets a week number, counted from the week that
 * holds the semester start.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import app.model.CacheType;
import utility.DateUtils;

import java.util.Date;

/**
 * 日历标题更新Handler
 */
class CalendarTitleHandler extends Handler {

    // 引用外部 Activity
    final AppSchCalendarActivity activity;

    // 构造函数
    CalendarTitleHandler(AppSchCalendarActivity activity) {
        this.activity = activity;
    } // end of CalendarTitleHandler constructor

    // 处理消息，更新日历标题信息
    @Override
    public void handleMessage(Message msg) {
        // 学期信息为空时只显示日期
        boolean useWeekday = CacheType.semester.length() == 0 && CacheType.startDate.length() == 0 && CacheType.endDate.length() == 0;

        if (useWeekday) {
            // 简单模式：只显示日期
            Date now = DateUtils.parseDate("yyyy-MM-dd", activity.selectedDate);
            activity.msgInfoText.setText(DateUtils.formatDate(now, "yyyy年MM月dd日"));
        } else {
            // 学期模式：显示周数
            Date weekday = DateUtils.parseDate("yyyy-MM-dd", activity.selectedDate);
            String beginDate = CacheType.startDate;
            String endDate = CacheType.endDate;
            // Removing the dashes turns yyyy-MM-dd into an integer whose order matches date order,
            // for example 20240228 < 20240301. An empty or non-numeric date here makes parseInt
            // throw NumberFormatException, because simple mode is chosen only when all three
            // cached values are empty.
            int checkSemesterStartDay = Integer.parseInt(beginDate.replace("-", ""));
            int checkSemesterEndDay = Integer.parseInt(endDate.replace("-", ""));
            int selectDay = Integer.parseInt(activity.selectedDate.replace("-", ""));

            // 检查日期是否在学期范围内
            if (selectDay <= checkSemesterEndDay && selectDay >= checkSemesterStartDay) {
                // 计算在学期中的第几周
                int selectDay7 = 6 - DateUtils.chineseWeekdayToIndex(DateUtils.getWeekdayName(weekday));
                // Moves forward to weekday index 6, the last day of the selected date's week,
                // while myDateStart below moves back to index 0 of the semester-start week.
                Date myDateEnd = DateUtils.addDays(weekday, selectDay7);
                int addday = DateUtils.chineseWeekdayToIndex(DateUtils.getWeekdayName(DateUtils.parseDate("yyyy-MM-dd", beginDate)));
                Date myDateStart = DateUtils.addDays(DateUtils.parseDate("yyyy-MM-dd", beginDate), -addday);
                long intervals = myDateEnd.getTime() - myDateStart.getTime();
                long days = intervals / (1000 * 60 * 60 * 24);
                // Counts whole days between the two week edges, adds one and divides by 7. If the
                // start date has index 2 and the selected date is two days later, the span is 6
                // days, giving 7/7 = week 1; one week later it is 13 days, giving week 2.
                int week = Integer.parseInt(String.valueOf((days + 1) / 7L));

                // 显示周数信息
                if (week < 24 && week > 0) {
                    // A week number outside 1 to 23 leaves the previous title text unchanged.
                    activity.msgInfoText.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", activity.selectedDate), "yyyy年MM月dd日") + " 第" + week + "周");
                }
            } else {
                // 日期不在学期范围内，只显示日期
                activity.msgInfoText.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", activity.selectedDate), "yyyy年MM月dd日"));
            }
        }
    } // end of handleMessage method

} // end of CalendarTitleHandler class
