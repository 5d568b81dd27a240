/*
 * Picture button of the work editor: hides the keyboard, then offers camera, album or cancel if
 * external storage is mounted. Otherwise it shows an alert that the SD card is unavailable.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import utility.DialogUtils;

class WorksClickListener implements View.OnClickListener {
	final JYMyResumeWorkUpdateActivty activity;

	WorksClickListener(JYMyResumeWorkUpdateActivty activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		if (Environment.getExternalStorageState().equals("mounted")) {
			String items[] = { "拍照", "相册", "取消" };
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.logo);
			builder.setTitle("选择图片");
			// PhotoSourceListener reads the tapped index; index 2, the cancel item, starts
			// nothing.
			builder.setItems(items, new PhotoSourceListener(this));
			builder.create().show();
		} else {
			DialogUtils.showAlertDialog(activity, "提示信息", "手机SD卡不可用，请检查!",
					R.drawable.logo);
		}
	}
}
