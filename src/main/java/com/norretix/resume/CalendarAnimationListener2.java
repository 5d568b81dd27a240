/*
 * After a calendar page animation ends, this picks the selected date and asks the activity to
 * rebuild its grids. If the calendar shows the current year and month, today is selected;
 * otherwise the calendar's own date is used.
 */
package com.norretix.resume;

import android.view.animation.Animation;

import java.util.Date;

class CalendarAnimationListener2 implements Animation.AnimationListener {
	final CommonCalenderActivity activity;

	CalendarAnimationListener2(CommonCalenderActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		Date date = this.activity.calendar.getTime();
		Date nowDate = new Date();

		// Only the year and month are compared, so any day in the current month selects today
		// rather than the calendar's day.
		if ((date.getYear() == nowDate.getYear())
				&& (date.getMonth() == nowDate.getMonth())) {
			this.activity.selectedDate.setTime(nowDate);
		} else {
			this.activity.selectedDate.setTime(date);
		}

		// This runs after selectedDate is set, so buildGrids is called with the new selection in
		// place.
		this.activity.buildGrids();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
