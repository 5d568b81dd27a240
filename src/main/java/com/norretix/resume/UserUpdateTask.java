/*
 * Reloads user info through the activity, then posts an empty message so its handler can react.
 */
package com.norretix.resume;

class UserUpdateTask implements Runnable {
	final SetUserUpdateActivity activity;

	UserUpdateTask(SetUserUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadUserInfo();
		// 通知主线程
		activity.handler.obtainMessage().sendToTarget();
	}
}
