package com.norretix.resume;

import android.view.View;

class LeaveTeacherSearchClickListener implements View.OnClickListener {
	final LeaveTeacherActivity activity;

	LeaveTeacherSearchClickListener(LeaveTeacherActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		activity.leaveRequests.clear();
		if (activity.adapter != null)
			activity.refreshList();
		activity.loadMode = 1;
		activity.searchKeyword = activity.searchEdit.getText().toString().trim();
		if (activity.searchKeyword.length() > 0)
			activity.clearButton.setVisibility(View.VISIBLE);
		else
			activity.clearButton.setVisibility(View.GONE);
		(new LeaveTeacherLoadTask(activity)).execute(new Void[0]);
	}
}
