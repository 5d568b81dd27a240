/*
 * On click, shows the progress layout and resets loadMode to 1 and reloadFlag to 0. It then asks
 * the activity to load calendar data with argument 1.
 */
package com.norretix.resume;

import android.view.View;

class CalendarShowListener implements View.OnClickListener {

	final AppSchCalendarActivity activity;

	public void onClick(View view) {
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.loadMode = 1;
		activity.reloadFlag = 0;
		activity.loadCalendarData(1);
	}

	CalendarShowListener(AppSchCalendarActivity appschcalendaractivity) {
		 this.activity = appschcalendaractivity;
	}
}
