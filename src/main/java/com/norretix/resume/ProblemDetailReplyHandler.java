/*
 * Shows the outcome of a reply sent by ProblemReplyRunnable, which stores its result in
 * activity.loaded before sending the message. On success the reply is added to the shown list
 * locally instead of being reloaded from the server.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.model.UserSession;
import utility.DateUtils;

import java.util.HashMap;
import java.util.Map;

class ProblemDetailReplyHandler extends Handler {

	final ProblemDetailActivity activity;

	ProblemDetailReplyHandler(ProblemDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (this.activity.loaded) {
			Toast.makeText(activity, "回复成功!", Toast.LENGTH_SHORT).show();
			this.activity.replyEditText.setText("");
			// The local entry uses id "-1" with the current time and the session user, and is
			// inserted at index 0 so it appears first.
			Map reply = new HashMap();
			reply.put("id", "-1");
			reply.put("content", this.activity.replyContent);
			reply.put("problemId", this.activity.problem.id);
			reply.put("repliedDate",
					DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
			reply.put("repliedUser", String.valueOf(UserSession.userId));
			reply.put("userPhoto", UserSession.imageUrl);
			this.activity.replies.add(0, reply);
			this.activity.detailHelper.notifyDataSetChanged();
			ProblemDetailActivity detailActivity = this.activity;
			detailActivity.replyCount = (1 + detailActivity.replyCount);
			// The problem is marked resolved "1" and the status text changed only when
			// isReplyAllowed is set.
			if (this.activity.isReplyAllowed) {
				this.activity.problem.resolved = "1";
				this.activity.statusText.setText("状态：已回复");
			}
			// The number shown comes from replies.size(), not from replyCount.
			this.activity.replyCountText.setText("回复："
					+ String.valueOf(this.activity.replies.size()));
		} else {
			Toast.makeText(activity, "回复失败!", Toast.LENGTH_SHORT).show();
		}
	}

}
