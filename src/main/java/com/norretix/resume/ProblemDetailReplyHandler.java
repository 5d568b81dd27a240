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

	ProblemDetailReplyHandler(ProblemDetailActivity paramProblemDetailActivity) {
		this.activity = paramProblemDetailActivity;
	}

	public void handleMessage(Message paramMessage) {
		if (this.activity.loaded) {
			Toast.makeText(activity, "回复成功!", Toast.LENGTH_SHORT).show();
			this.activity.replyEditText.setText("");
			Map localMap = new HashMap();
			localMap.put("id", "-1");
			localMap.put("content", this.activity.replyContent);
			localMap.put("problemId", this.activity.problem.id);
			localMap.put("repliedDate",
					DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
			localMap.put("repliedUser", String.valueOf(UserSession.userId));
			localMap.put("userPhoto", UserSession.imageUrl);
			this.activity.replies.add(0, localMap);
			this.activity.detailHelper.notifyDataSetChanged();
			ProblemDetailActivity localProblemDetailActivity = this.activity;
			localProblemDetailActivity.replyCount = (1 + localProblemDetailActivity.replyCount);
			if (this.activity.isReplyAllowed) {
				this.activity.problem.resolved = "1";
				this.activity.statusText.setText("状态：已回复");
			}
			this.activity.replyCountText.setText("回复："
					+ String.valueOf(this.activity.replies.size()));
		} else {
			Toast.makeText(activity, "回复失败!", Toast.LENGTH_SHORT).show();
		}
	}

}
