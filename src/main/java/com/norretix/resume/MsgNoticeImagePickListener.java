/*
 * Image link click handler for the notice-send screen. It checks that external storage is mounted
 * and shows an alert if it is not; otherwise it shows a three-item dialog whose choice
 * MsgNoticeImageChoiceListener handles.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import utility.DialogUtils;

/**
 * 
 * 通知发送图片连接点击响应
 *
 */
class MsgNoticeImagePickListener implements View.OnClickListener {

	final MsgNoticeSendActivity activity;

	MsgNoticeImagePickListener(MsgNoticeSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String sdState = Environment.getExternalStorageState();
		if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
			DialogUtils.showAlertDialog(activity, "提示信息", "手机SD卡不可用，请检查!",
					R.drawable.logo);
		} else {
			// Order matters, because the choice listener maps index 0 to the album, 1 to the
			// camera and 2 to nothing.
			String[] imageList = { "相册", "拍照", "取消" };
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.logo);
			builder.setTitle("选择图片");
			builder.setItems(imageList, new MsgNoticeImageChoiceListener(this));
			AlertDialog builderDialog = builder.create();
			builderDialog.show();
		}
	}
}
