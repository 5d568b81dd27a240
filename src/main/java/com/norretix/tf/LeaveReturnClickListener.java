/*
 * Back button of the leave manager screen; it simply finishes the activity.
 */
package com.norretix.tf;

import android.view.View;

class LeaveReturnClickListener implements View.OnClickListener {
	final LeaveManagerActivity activity;

	LeaveReturnClickListener(LeaveManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
