/*
 * Handler that closes the progress dialog and acts on activity.sending as set by SubmitTask. On
 * success it stores a flag in preferences and finishes the activity; on failure it makes the send
 * button clickable again and shows an alert.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import utility.DialogUtils;

/**
 * @describe 提交结果handler
 */
class SubmitResultHandler extends Handler {
	final SignManageRemarkActivity activity;
	
	SubmitResultHandler(SignManageRemarkActivity sta) {
		activity = sta;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		if (activity.sending) {
			SharedPreferences.Editor editor = activity.getSharedPreferences(
					"SignManageRemark", Context.MODE_PRIVATE).edit();
			editor.putString("isSuccess", "1");
			// The result -1 is set only when the preference write commits, but the activity
			// finishes either way.
			if (editor.commit()) {
				activity.setResult(-1);
			}
			activity.finish();
		} else {
			activity.sendButton.setClickable(true);
			DialogUtils.showAlertDialog(activity, "提示信息", "提交数据失败！",
					R.drawable.logo);
		}
	};
}
