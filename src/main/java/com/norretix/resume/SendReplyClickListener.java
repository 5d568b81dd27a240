/*
 * Checks the trimmed reply text. If it is not empty, this shows a progress dialog and submits a
 * ReplyRunnable to the activity's executor.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import utility.DialogUtils;

class SendReplyClickListener implements android.view.View.OnClickListener {

	SendReplyClickListener(MyClassCoursePostDetailActivity a) {
		activity = a;
	}

	public void onClick(View v) {
		activity.replyText = activity.replyEdit.getText().toString().trim();
		if (activity.replyText.isEmpty())
			Toast.makeText(activity.getApplicationContext(), "请输入回复的内容!", Toast.LENGTH_SHORT).show();
		else {
			activity.progressDialog = DialogUtils.showProgressDialog(activity, "请稍后", "正在提交数据......");
			// The handler must be set before the submit, because ReplyRunnable reads
			// activity.replyHandler to report its result.
			activity.replyHandler = new DataLoader(activity);
			// 发送帖子到网络
			activity.executor.submit(new ReplyRunnable(activity));
		}
	}

	final MyClassCoursePostDetailActivity activity;
}
