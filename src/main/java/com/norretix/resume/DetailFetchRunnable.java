package com.norretix.resume;

import app.api.ActivityApi;

/** 读取活动评论 */
class DetailFetchRunnable implements Runnable {
	final StuActivityDetailActivity activity;
	
	DetailFetchRunnable(StuActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.comments = ActivityApi.getActivityComments(activity.topicId);
		activity.commentHandler.obtainMessage().sendToTarget();
	}
}
