package com.norretix.resume;

import android.view.View;

class LeaveTeacherFocusChangeListener implements View.OnFocusChangeListener {
	final LeaveTeacherActivity activity;

	LeaveTeacherFocusChangeListener(LeaveTeacherActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus)
			activity.hideKeyboard();
	}
}
