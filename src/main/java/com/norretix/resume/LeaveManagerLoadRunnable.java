package com.norretix.resume;

class LeaveManagerLoadRunnable implements Runnable {
	final LeaveManagerActivity activity;

	LeaveManagerLoadRunnable(LeaveManagerActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.appendLeaves();

		activity.handler.obtainMessage().sendToTarget();
	}
}
