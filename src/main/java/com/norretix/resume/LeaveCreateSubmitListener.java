package com.norretix.resume;

import android.view.View;

class LeaveCreateSubmitListener implements View.OnClickListener {
	final LeaveStudentCreateActivity activity;
	
	LeaveCreateSubmitListener(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		activity.validateAndSubmit();
	}
}
