package com.norretix.resume;

import android.view.View;

class CalendarPrevClickListener implements android.view.View.OnClickListener {

	final AppSchCalendarActivity activity;

	public void onClick(View view) {
		activity.viewFlipper.setInAnimation(activity.slideRightIn);
		activity.viewFlipper.setOutAnimation(activity.slideRightOut);
		activity.viewFlipper.showPrevious();
		activity.prevMonth();
		
	}

	CalendarPrevClickListener(AppSchCalendarActivity appschcalendaractivity) {
		 this.activity = appschcalendaractivity;
	}
}
