/*
 * Fetches a page on a worker thread, then sends an empty message to activity.handler to show it.
 */
package com.norretix.tf;

class PositionLoadRunnable implements Runnable {
	final JYRecruitCompanyPositionActivity activity;

	PositionLoadRunnable(JYRecruitCompanyPositionActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.fetchPage();
		activity.handler.obtainMessage().sendToTarget();
	}
}
