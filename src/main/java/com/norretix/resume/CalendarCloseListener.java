/*
 * Closes the calendar activity by finishing it when the bound view is clicked.
 */
package com.norretix.resume;

import android.view.View;

class CalendarCloseListener implements View.OnClickListener {

	final AppSchCalendarActivity activity;

	public void onClick(View view) {
		activity.finish();
	}

	CalendarCloseListener(AppSchCalendarActivity appschcalendaractivity) {
		 this.activity = appschcalendaractivity;
	}
}
