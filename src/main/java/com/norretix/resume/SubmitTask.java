/*
 * Worker Runnable that sends the remark through SignInApi.addRemark and stores the boolean outcome
 * in activity.sending. It then posts an empty message to activity.handler.
 */
package com.norretix.resume;

import app.api.SignInApi;

/**
 * @describe 提交备注task
 */
class SubmitTask implements Runnable {
	final SignManageRemarkActivity activity;
	
	SubmitTask(SignManageRemarkActivity sta) {
		activity = sta;
	}
	
	@Override
	public void run() {
        activity.sending = SignInApi.addRemark(activity.taskId, activity.remarkText, activity.isSign, activity.userId);
        // sending is written before the message is posted, so the handler reads this outcome.
        activity.handler.obtainMessage().sendToTarget();
	}
}
