package com.norretix.resume;

import android.view.View;

class CalendarShowListener implements View.OnClickListener {

	final AppSchCalendarActivity activity;

	public void onClick(View view) {
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.queryMode = 1;
		activity.refreshFlag = 0;
		activity.refresh(1);
	}

	CalendarShowListener(AppSchCalendarActivity appschcalendaractivity) {
		 this.activity = appschcalendaractivity;
	}
}
