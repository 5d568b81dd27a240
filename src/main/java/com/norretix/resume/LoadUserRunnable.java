package com.norretix.resume;

import app.api.UserApi;
import app.model.UserSession;

/**
 * 从服务器重新读取用户信息
 */
class LoadUserRunnable implements Runnable {
	final SetUserinfoActivity activity;

	LoadUserRunnable(SetUserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userInfo = UserApi.getUserInfo(UserSession.userId);
		// 通知主线程
		activity.handler.obtainMessage().sendToTarget();
	}
}
