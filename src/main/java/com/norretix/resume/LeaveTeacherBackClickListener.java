package com.norretix.resume;

import android.view.View;

class LeaveTeacherBackClickListener implements View.OnClickListener {
	final LeaveTeacherActivity activity;

	LeaveTeacherBackClickListener(LeaveTeacherActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
