package com.norretix.resume;

import app.api.ActivityApi;

/** 读取活动详情 */
class DetailLoadTask2 implements Runnable {
	final StuActivityDetailActivity activity;
	
	DetailLoadTask2(StuActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.isLoaded = ActivityApi.fillActivity(activity.activityItem) != null;
		activity.loadHandler.obtainMessage().sendToTarget();
	}
}
