package com.norretix.resume;

import android.view.View;

class LeaveCreateTypeClickListener implements View.OnClickListener {
	final LeaveStudentCreateActivity activity;
	
	LeaveCreateTypeClickListener(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		activity.showChoiceDialog(activity.choiceItems,
				"请假类型", activity.typeEdit);
	}
}
