package com.norretix.resume;

import android.view.View;

class CalendarNextClickListener implements android.view.View.OnClickListener {

	final AppSchCalendarActivity activity;

	public void onClick(View view) {
		activity.viewFlipper.setInAnimation(activity.slideLeftIn);
		activity.viewFlipper.setOutAnimation(activity.slideLeftOut);
		activity.viewFlipper.showNext();
		activity.nextMonth();
		
	}

	CalendarNextClickListener(AppSchCalendarActivity appschcalendaractivity) {
		 this.activity = appschcalendaractivity;
	}
}
