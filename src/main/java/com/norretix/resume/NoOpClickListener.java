/*
 * Click listener with an empty onClick, so clicks on the bound view have no effect.
 */
package com.norretix.resume;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final AppSchCalendarActivity activity;

	public void onClick(View v) {
	}

	NoOpClickListener(AppSchCalendarActivity appschcalendaractivity) {
		 this.activity = appschcalendaractivity;
	}
}
