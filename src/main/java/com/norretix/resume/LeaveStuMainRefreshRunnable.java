package com.norretix.resume;

class LeaveStuMainRefreshRunnable implements Runnable {
	final LeaveStuMainActivity activity;

	LeaveStuMainRefreshRunnable(LeaveStuMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.fillLeaves();

		activity.handler.obtainMessage().sendToTarget();
	}
}
