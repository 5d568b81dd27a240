/*
 * Lets the user choose a picture source for a new problem, but only while external storage is
 * mounted.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import utility.DialogUtils;

class ProblemSendPhotoClickListener implements View.OnClickListener {

	final ProblemSendActivity activity;

	ProblemSendPhotoClickListener(ProblemSendActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.hideKeyboard();
		// The camera choice writes its file to external storage, so when storage is not mounted
		// only an alert is shown.
		if (Environment.getExternalStorageState().equals("mounted")) {
			final CharSequence[] items = { "拍照", "相册", "取消" };
			// The dialog listener receives this object so it can reach the activity and start the
			// chosen screen.
			new AlertDialog.Builder(this.activity).setTitle("选择图片")
					.setItems(items, new PhotoPickDialogListener(this)).create()
					.show();
		} else {
			DialogUtils
					.showAlertDialog(activity, "提示信息", "手机SD卡不可用，请检查!",
							R.drawable.logo);
		}
	}
}
