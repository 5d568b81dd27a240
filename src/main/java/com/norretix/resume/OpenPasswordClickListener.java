package com.norretix.resume;

import android.content.Intent;
import android.view.View;

/**
 * 个人信息界面：打开修改密码界面
 */
class OpenPasswordClickListener implements View.OnClickListener {
	final SetUserinfoActivity activity;

	OpenPasswordClickListener(SetUserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SetUserUpdatePasswordActivity.class);
		activity.startActivity(intent);
	}
}
