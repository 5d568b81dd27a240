/*
 * Handles a click by opening the shared calendar screen for a result from the detail activity,
 * with a custom slide animation.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class DetailCalendarClickListener implements View.OnClickListener {

	DetailCalendarClickListener(SignManageDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), CommonCalenderActivity.class);
		// Request code 0 is what the detail activity's result callback receives when the calendar
		// closes.
		activity.startActivityForResult(intent, 0);
		// This has to be called right after starting the activity so the transition takes these
		// animations.
		activity.overridePendingTransition(R.anim.top_down, R.anim.bottom_down);
	}

	final SignManageDetailActivity activity;
}
