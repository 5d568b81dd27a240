package com.norretix.resume;

import app.api.ActivityApi;

/** 读取活动配图 */
class DetailImagesFetchTask implements Runnable {
	final StuActivityDetailActivity activity;
	
	DetailImagesFetchTask(StuActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.replies = ActivityApi.getActivityImages(activity.topicId);
		activity.replyHandler.obtainMessage().sendToTarget();
	}
}
