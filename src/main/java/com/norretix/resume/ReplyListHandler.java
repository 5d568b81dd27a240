package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.model.AppConfig2;

class ReplyListHandler extends Handler {

	final ProblemDetailActivity activity;

	ReplyListHandler(ProblemDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// A null list shows a failure toast; the dialog is dismissed either way.
		if (this.activity.replies == null) {
			Toast.makeText(activity, "获取回复列表失败!", Toast.LENGTH_SHORT).show();
		} else {
			// Opening an unread problem marks it read and lowers the unread counter
			if ((this.activity.source == 0)
					&& (this.activity.problem.isRead.equals("0"))) {
				// The counter never goes below 0.
				AppConfig2.unreadProblemCount = AppConfig2.unreadProblemCount > 0
						? AppConfig2.unreadProblemCount - 1
						: 0;
				this.activity.problem.isRead = "1";
			}
			// replyCount starts from the fetched list size and grows with each local reply.
			this.activity.replyCount = this.activity.replies.size();
			this.activity.detailHelper = new ProblemDetailAdapter(activity,
					activity);
			this.activity.replyListView
					.setAdapter(this.activity.detailHelper);
			this.activity.replyCountText.setText("回复："
					+ String.valueOf(this.activity.replyCount));
		}
		this.activity.progressDialog.dismiss();
	}

}
