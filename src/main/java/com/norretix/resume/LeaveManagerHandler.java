package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class LeaveManagerHandler extends Handler {
	final LeaveManagerActivity activity;

	LeaveManagerHandler(LeaveManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadedCount < activity.pageSize) {
			activity.listView.setLoadMoreEnabled(false);
		} else {
			activity.listView.setLoadMoreEnabled(true);
		}

		activity.bindAdapter();
		activity.listView.finishRefresh();
		activity.loadingDialog.dismiss();
	}
}
