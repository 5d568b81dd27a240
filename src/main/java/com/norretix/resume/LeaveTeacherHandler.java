package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class LeaveTeacherHandler extends Handler {
	final LeaveTeacherActivity activity;

	LeaveTeacherHandler(LeaveTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.pullDownListView.setFooterVisible(activity.loadedCount >= activity.pageSize);

		activity.refreshList();
		activity.progressDialog.dismiss();
	}
}
