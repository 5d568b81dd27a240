package com.norretix.resume;

import android.content.Intent;
import android.view.View;

/**
 * 个人信息界面：点击性别，打开性别选择界面
 */
class UserinfoSexListener implements View.OnClickListener {
	final SetUserinfoActivity activity;

	UserinfoSexListener(SetUserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SetUserTitleUpdateActivity.class);
		intent.putExtra("flag", 1);
		activity.startActivityForResult(intent, 2);
	}
}
