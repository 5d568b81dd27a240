package com.norretix.resume;

class LeaveTeacherRunnable implements Runnable {
	final LeaveTeacherActivity activity;

	LeaveTeacherRunnable(LeaveTeacherActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.loadPage();

		activity.handler.obtainMessage().sendToTarget();
	}
}
