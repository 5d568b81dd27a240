package com.norretix.resume;

import android.os.Message;

import app.api.LeaveApi;
import app.model.LeaveRecord;

class LeaveManagerDetailLoadRunnable implements Runnable {
	final LeaveManagerDetailActivity activity;

	LeaveManagerDetailLoadRunnable(LeaveManagerDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		LeaveRecord leave;

		if (activity.flag == 0) {
			leave = LeaveApi.getLeaveDetailByManager(activity.leave.id);
		} else {
			leave = LeaveApi.getLeaveDetailByTeacher(activity.leave.id);
		}

		Message msg = activity.handler.obtainMessage();
		msg.obj = leave;
		msg.sendToTarget();
	}
}
