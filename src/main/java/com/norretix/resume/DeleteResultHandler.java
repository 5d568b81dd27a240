/*
 * Receives the message sent by DeleteItemTask. An arg1 of 1 shows a success toast and refills the
 * section that arg2 names from the already-trimmed resume list, and any other arg1 shows a failure
 * alert.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import utility.DialogUtils;

class DeleteResultHandler extends Handler {
	final JYMyResumeDetailActivity activity;

	DeleteResultHandler(JYMyResumeDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 1) {
			Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
			if (msg.arg2 == 0) {
				activity.fillPracticeList();
			} else if (msg.arg2 == 1) {
				activity.fillEducationList();
			} else if (msg.arg2 == 2) {
				activity.fillProductList();
			} else if (msg.arg2 == 3) {
				activity.fillForeignList();
			}

		} else {
			DialogUtils.showAlertDialog(activity, "提示信息", "删除失败！", R.drawable.logo);
		}
	}
}
