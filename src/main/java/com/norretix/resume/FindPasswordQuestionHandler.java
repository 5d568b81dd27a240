package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class FindPasswordQuestionHandler extends Handler {
	final MainFindPasswordActivity activity;

	FindPasswordQuestionHandler(MainFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		activity.okButton.setEnabled(true);
		if (activity.question.trim().length() == 0) {
			Toast.makeText(activity.getApplicationContext(), "信息不正确或未设置安全问题!", Toast.LENGTH_SHORT).show();
		} else {
			activity.showQuestion(activity.question);
		}
	}
}
