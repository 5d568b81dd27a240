package com.norretix.resume;

import android.os.Message;

import app.api.LeaveApi;
import app.model.LeaveRecord;

class LeaveStuDetailLoadRunnable implements Runnable {
	final LeaveStuDetailActivity activity;

	LeaveStuDetailLoadRunnable(LeaveStuDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		LeaveRecord leave = LeaveApi.getLeaveDetail(activity.leave.id);

		Message msg = activity.handler.obtainMessage();
		msg.obj = leave;
		msg.sendToTarget();
	}
}
