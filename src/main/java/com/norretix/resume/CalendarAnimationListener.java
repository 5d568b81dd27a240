/*
 * Resets the calendar selection once the month-change slide animation ends, then asks the activity
 * to reload calendar data. The selected date becomes now when the shown month is the current
 * month; otherwise it becomes the time of calendarStart. The chosen date is also stored in the
 * activity as a yyyy-MM-dd string.
 */
package com.norretix.resume;

import android.view.animation.Animation;

import java.util.Calendar;
import java.util.Date;

import utility.DateUtils;

class CalendarAnimationListener implements android.view.animation.Animation.AnimationListener {

	final AppSchCalendarActivity activity;

	public void onAnimationEnd(Animation animation) {
		Date todayDate = activity.calendarStart.getTime();
		Date date = new Date();
		Calendar todayCalendar = Calendar.getInstance();
		todayCalendar.setTime(date);
		//当前视图为当月，则重新设置被选择日期为当天.
		if (activity.calendarStart.get(Calendar.YEAR) != todayCalendar.get(Calendar.YEAR) || activity.calendarStart.get(Calendar.MONTH) != todayCalendar.get(Calendar.MONTH)){
			activity.selectedCalendar.setTime(todayDate);
		}else{
			activity.selectedCalendar.setTime(date);
		}
		activity.selectedDate = DateUtils.formatDate(activity.selectedCalendar.getTime(), "yyyy-MM-dd");
		//清空标记
		activity.loadMode = 1;
		activity.reloadFlag = 0;
		activity.loadCalendarData(0);
	}


	public void onAnimationRepeat(Animation animation) {
		
	}


	public void onAnimationStart(Animation animation) {
		
	}

	CalendarAnimationListener(AppSchCalendarActivity appschcalendaractivity) {
		 this.activity = appschcalendaractivity;
	}
}
