package com.norretix.resume;

/**
 * 后台读取下级联系人
 */
class FetchDetailsRunnable implements Runnable {
	final MessageContactorDetailActivity activity;

	FetchDetailsRunnable(MessageContactorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchDetails();
		activity.handler.obtainMessage().sendToTarget();
	}
}
