package com.norretix.resume;

import app.api.UserApi;

/**
 * 找回密码的网络请求：step 1 取安全问题，step 2 提交答案
 */
class FindPasswordRunnable implements Runnable {
	final MainFindPasswordActivity activity;
	int step;

	FindPasswordRunnable(MainFindPasswordActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public void run() {
		if (step == 1) {
			activity.question = UserApi.getSecurityQuestion(activity.idCard, activity.account, activity.name);
			activity.handler.obtainMessage().sendToTarget();
		} else {
			activity.result = UserApi.findPassword(activity.idCard, activity.account, activity.name, activity.answer);
			activity.handler2.obtainMessage().sendToTarget();
		}
	}
}
