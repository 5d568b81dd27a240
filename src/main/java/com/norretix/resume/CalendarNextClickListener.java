/*
 * Moves the calendar forward one month. The flipper is given left-slide in and out animations
 * before showNext so the switch slides left, and then the activity advances its month.
 */
package com.norretix.resume;

import android.view.View;

class CalendarNextClickListener implements android.view.View.OnClickListener {

	final AppSchCalendarActivity activity;

	public void onClick(View view) {
		activity.flipper.setInAnimation(activity.slideLeftIn);
		activity.flipper.setOutAnimation(activity.slideLeftOut);
		activity.flipper.showNext();
		activity.nextMonth();
		
	}

	CalendarNextClickListener(AppSchCalendarActivity appschcalendaractivity) {
		 this.activity = appschcalendaractivity;
	}
}
