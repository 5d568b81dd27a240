/*
 * Moves the calendar back one month. The flipper is given right-slide in and out animations before
 * showPrevious so the switch slides right, and then the activity steps back a month.
 */
package com.norretix.resume;

import android.view.View;

class CalendarPrevClickListener implements android.view.View.OnClickListener {

	final AppSchCalendarActivity activity;

	public void onClick(View view) {
		activity.flipper.setInAnimation(activity.slideRightIn);
		activity.flipper.setOutAnimation(activity.slideRightOut);
		activity.flipper.showPrevious();
		activity.previousMonth();
		
	}

	CalendarPrevClickListener(AppSchCalendarActivity appschcalendaractivity) {
		 this.activity = appschcalendaractivity;
	}
}
