/*
 * Job that submits the activity's password fields to the user API, then signals the activity's
 * handler.
 */
package com.norretix.resume;

import app.api.UserApi;

class PasswordChangeTask implements Runnable {
	final SetUserUpdatePasswordActivity activity;

	PasswordChangeTask(SetUserUpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The reply must be stored before the message is sent, because the handler reads
		// fieldThree.
		activity.fieldThree = UserApi.changePassword(activity.fieldTwo, activity.fieldOne);
		// 通知主线程
		activity.handler.obtainMessage().sendToTarget();
	}
}
