/*
 * Sets the header text for the selected date and then refreshes attendance. When cached semester
 * bounds exist, it moves selectedDate to the course's class day. Inside the semester it uses the
 * current teaching week; otherwise it uses the course's first flagged week, pulled back before the
 * end date. It then appends the week number. Without cached bounds it shows only the date and
 * weekday.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import app.model.CacheType;
import utility.DateUtils;

import java.util.Date;

/**
 * 成员职责：根据学期起止日期与周次更新顶部日期文本并刷新考勤。
 */
class WeekDisplayHandler extends Handler {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	WeekDisplayHandler(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	@Override
	public void handleMessage(final android.os.Message message) {
	    String courseExist = DateUtils.formatDate(
	            activity.selectedDate, "yyyy-MM-dd");
	    if (CacheType.semester.length() != 0
	            && CacheType.startDate.length() != 0
	            && CacheType.endDate.length() != 0) {
	        String startDate = CacheType.startDate;
	        String endDate = CacheType.endDate;
	        // Removing the dashes turns a yyyy-MM-dd string into an eight-digit integer whose
	        // numeric order matches date order, so plain integer comparisons check the semester
	        // range.
	        int startVal = Integer.parseInt(startDate.replace("-",
	                ""));
	        int endVal = Integer.parseInt(endDate.replace("-", ""));
	        int todayVal = Integer.parseInt(courseExist.replace("-",
	                ""));
	        if (todayVal <= endVal && todayVal >= startVal) {
	            int currentWeekday = DateUtils.chineseWeekdayToIndex(
	                    DateUtils.getWeekdayName(activity.selectedDate));
	            // weekEnd is the last day of the selected date's week, reached by adding 6 minus
	            // the weekday index from DateUtils.
	            java.util.Date weekEnd = DateUtils.addDays(
	                    activity.selectedDate,
	                    6 - currentWeekday);
	            int startWeekday = DateUtils.chineseWeekdayToIndex(
	                    DateUtils.getWeekdayName(DateUtils.parseDate(
	                            "yyyy-MM-dd", startDate)));
	            // 由学期开始日期推算当前所在周次
	            long countval = (weekEnd.getTime() - DateUtils.addDays(
	                    DateUtils.parseDate("yyyy-MM-dd", startDate),
	                    -startWeekday).getTime())
	                    / (24 * 60 * 60 * 1000) + 1;
	            // countval counts days from the first day of the start date's week through
	            // weekEnd, inclusive. For example, with a start-date index of 0 and a date ten
	            // days later at index 3, weekEnd is day 13, countval is 14, and dividing by 7
	            // gives week 2.
	            int year = Integer.parseInt(String.valueOf(countval
	                    / 7));
	            int yearOfCurrent = year;
	            char[] weekSign = activity.course.weeks
	                    .toCharArray();
	            int weekNo = 0;
	            // weeks holds one flag per week, with '1' at char i marking week i+1. The result
	            // is the current week if flagged, else the latest flagged week before it, else the
	            // first flagged week after it, else 0. With "0101" and week 3, week 2 is kept,
	            // then week 4 breaks the loop, giving 2.
	            for (int i = 0; i < weekSign.length; i++) {
	                if (String.valueOf(weekSign[i])
	                        .equals("1")) {
	                    if (yearOfCurrent == i + 1) {
	                        weekNo = yearOfCurrent;
	                        break;
	                    } else if (i + 1 > yearOfCurrent) {
	                        if (weekNo == 0) {
	                            weekNo = i + 1;
	                        }
	                        break;
	                    } else {
	                        weekNo = i + 1;
	                    }
	                }
	            }
	            int startWeek = Integer.parseInt(activity.course.dayOfWeek);
	            Date date2 = DateUtils.parseDate("yyyy-MM-dd", startDate);
	            // Going back startWeekday days reaches the first day of the semester's first week,
	            // dayOfWeek minus one moves to the class day, and each further week adds 7.
	            // dayOfWeek 3, start-date index 0 and week 2 give the start plus 9 days.
	            java.util.Date date6 = DateUtils.addDays(
	                    date2, startWeek
	                            - startWeekday - 1);
	            activity.selectedDate = DateUtils.addDays(
	                    date6, 7 * (weekNo - 1));
	            activity.infoText
	                    .setText(DateUtils.formatDate(activity.selectedDate,
	                            "yyyy年MM月dd日")
	                            + " "
	                            + DateUtils.getWeekdayName(activity.selectedDate)
	                            + "  " + "第"
	                            + weekNo + "周");
	        } else {
	            char[] weekSign = activity.course.weeks
	                    .toCharArray();
	            int firstWeek = 0;
	            for (int i = 0; i < weekSign.length; i++) {
	                if (String.valueOf(weekSign[i])
	                        .equals("1")) {
	                    firstWeek = i + 1;
	                    break;
	                }
	            }
	            Date date7 = DateUtils.parseDate(
	                    "yyyy-MM-dd", startDate);
	            int startWeekday = DateUtils.chineseWeekdayToIndex(
	                    DateUtils.getWeekdayName(date7));
	            int startWeek = Integer.parseInt(activity.course.dayOfWeek);
	            Date date2 = DateUtils.parseDate("yyyy-MM-dd", startDate);
	            java.util.Date date8 = DateUtils.addDays(
	                    date2, startWeek
	                            - startWeekday - 1);
	            activity.selectedDate = DateUtils.addDays(
	                    date8, 7 * (firstWeek - 1));
	            boolean adjusting = true;
	            // Steps back a week at a time until the class day is no later than the end date,
	            // so a date past the semester still lands on or before its end.
	            while (adjusting) {
	                courseExist = DateUtils.formatDate(
	                        activity.selectedDate, "yyyy-MM-dd");
	                long number1 = Integer.parseInt(courseExist
	                        .replace("-", ""));
	                long number2 = endVal;
	                if (number1 > number2) {
	                    activity.selectedDate = DateUtils.addDays(
	                            activity.selectedDate, -7);
	                } else {
	                    adjusting = false;
	                }
	            }
	            activity.infoText
	                    .setText(DateUtils.formatDate(activity.selectedDate,
	                            "yyyy年MM月dd")
	                            + " "
	                            + DateUtils.getWeekdayName(activity.selectedDate)
	                            + "  " + "第"
	                            + firstWeek + "周");
	        }
	    } else {
	        activity.infoText
	                .setText(DateUtils.formatDate(activity.selectedDate,
	                        "yyyy年MM月dd")
	                        + " "
	                        + DateUtils.getWeekdayName(activity.selectedDate));
	    }
	    activity.refreshData();
	}
}
