package com.norretix.resume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收CommonBGService的登录结果：1成功，2用户名或密码错误，-1出错
 */
class LoginBroadcastReceiver extends BroadcastReceiver {
	final MainLoginActivity activity;

	LoginBroadcastReceiver(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String login = intent.getStringExtra("login");
		if ("1".equals(login)) {
			activity.loginSuccess = true;
			activity.loginFailed = false;
			new Thread(new LoginUserLoadRunnable(activity)).start();
		} else if ("2".equals(login)) {
			activity.loginSuccess = true;
			activity.loginFailed = true;
		} else {
			activity.canLogin = false;
		}
	}
}
