package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import app.api.ActivityApi;
import utility.DialogUtils;

/** 发表评论：成功后重新读取评论列表 */
class DetailReplyListener implements View.OnClickListener, Runnable {
	final StuActivityDetailActivity activity;
	
	DetailReplyListener(StuActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.draftText = activity.replyContentView.getText().toString().trim();
		if (activity.draftText.length() == 0) {
			Toast.makeText(activity, "请输入评论内容!", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.hideKeyboard();
		activity.replyButton.setEnabled(false);
		activity.progressDialog = DialogUtils.showProgressDialog(activity, "请稍后", "正在发表评论...");
		activity.executor.submit(this);
	}
	
	public void run() {
		int result = -1;
		if (ActivityApi.addActivityComment(activity.topicId, activity.draftText)) {
			result = 1;
			activity.comments = ActivityApi.getActivityComments(activity.topicId);
		}
		activity.commentHandler.obtainMessage(0, result, 0).sendToTarget();
	}
}
