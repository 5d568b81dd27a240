package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class FindPasswordResultHandler extends Handler {
	final MainFindPasswordActivity activity;

	FindPasswordResultHandler(MainFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		activity.okButton.setEnabled(true);
		if (activity.result == null) {
			Toast.makeText(activity.getApplicationContext(), "找回密码失败，请确认网络连接后再试!", Toast.LENGTH_SHORT).show();
		} else {
			activity.showResult(activity.result.get("password").toString(),
					Integer.parseInt(activity.result.get("success").toString()));
		}
	}
}
