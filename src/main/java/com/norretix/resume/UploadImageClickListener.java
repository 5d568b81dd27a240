/*
 * Launches the avatar upload activity from the user info screen and waits for its result.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

/**
 * 更改头像界面的点击事件 点击头像图标，打开上传头像界面
 */
class UploadImageClickListener implements View.OnClickListener {

	final SetUserinfoActivity activity;

	UploadImageClickListener(SetUserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 打开上传头像界面
		Intent intent = new Intent();
		intent.setClass(activity, SetUploadUserImageActivity.class);
		// Started for a result with request code 0, so the upload screen can report back.
		activity.startActivityForResult(intent, 0);
	}
}
