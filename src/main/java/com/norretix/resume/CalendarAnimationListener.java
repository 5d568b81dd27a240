package com.norretix.resume;

import android.view.animation.Animation;

import java.util.Calendar;
import java.util.Date;

import calendar.util.CalendarUtils;

class CalendarAnimationListener implements android.view.animation.Animation.AnimationListener {

	final AppSchCalendarActivity activity;

	public void onAnimationEnd(Animation animation) {
		Date todayDate = activity.displayCalendar.getTime();
		Date date = new Date();
		Calendar todayCalendar = Calendar.getInstance();
		todayCalendar.setTime(date);
		//当前视图为当月，则重新设置被选择日期为当天.
		if (activity.displayCalendar.get(Calendar.YEAR) != todayCalendar.get(Calendar.YEAR) || activity.displayCalendar.get(Calendar.MONTH) != todayCalendar.get(Calendar.MONTH)){
			activity.selectedDateCalendar.setTime(todayDate);
		}else{
			activity.selectedDateCalendar.setTime(date);
		}
		activity.setSelectedDateText(CalendarUtils.formatDate(activity.selectedDateCalendar));
		//清空标记
		activity.queryMode = 1;
		activity.refreshFlag = 0;
		activity.refresh(0);
	}


	public void onAnimationRepeat(Animation animation) {
		
	}


	public void onAnimationStart(Animation animation) {
		
	}

	CalendarAnimationListener(AppSchCalendarActivity appschcalendaractivity) {
		 this.activity = appschcalendaractivity;
	}
}
