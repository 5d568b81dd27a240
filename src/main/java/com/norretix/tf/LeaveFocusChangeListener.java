/*
 * Hides the soft keyboard of the leave manager screen whenever the watched view loses focus.
 */
package com.norretix.tf;

import android.view.View;

class LeaveFocusChangeListener implements View.OnFocusChangeListener {
	final LeaveManagerActivity activity;

	LeaveFocusChangeListener(LeaveManagerActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus)
			activity.hideKeyboard();
	}
}
