package com.norretix.resume;

import android.view.View;

class LeaveTeacherClearClickListener implements View.OnClickListener {
	final LeaveTeacherActivity activity;

	LeaveTeacherClearClickListener(LeaveTeacherActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		activity.searchEdit.setText("");
		activity.searchEdit.clearFocus();
		activity.searchKeyword = "";
		activity.leaveRequests.clear();
		if (activity.adapter != null)
			activity.refreshList();
		activity.loadMode = 1;
		activity.clearButton.setVisibility(View.GONE);
		(new LeaveTeacherLoadTask(activity)).execute(new Void[0]);
	}
}
