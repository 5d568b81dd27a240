package com.norretix.resume;

import android.view.View;

class LeaveCreateCloseListener implements View.OnClickListener {
	final LeaveStudentCreateActivity activity;
	
	LeaveCreateCloseListener(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
