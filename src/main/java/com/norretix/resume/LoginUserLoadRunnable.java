package com.norretix.resume;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.api.UserApi;
import app.model.ReadRecord;
import app.model.UserSession;

/**
 * 登录成功后取登录用户的完整信息，交给loginHandler进入主页
 */
class LoginUserLoadRunnable implements Runnable {
	final MainLoginActivity activity;

	LoginUserLoadRunnable(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ReadRecord info = UserApi.getLoginUser(UserSession.userId);
		if (info != null) {
			info.account = activity.account;
			info.isValid = 1;
			info.lastLoginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		}
		activity.loginInfo = info;
		activity.loginHandler.obtainMessage().sendToTarget();
	}
}
