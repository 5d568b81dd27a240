package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import adapter.ActivityCommentAdapter;

/** 评论读取完成后刷新评论列表；arg1：1-评论发表成功，-1-评论发表失败 */
class DetailImagesHandler extends Handler {
	final StuActivityDetailActivity activity;
	
	DetailImagesHandler(StuActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		if (msg.arg1 == -1) {
			Toast.makeText(activity, "评论发表失败，请稍后再试!", Toast.LENGTH_SHORT).show();
			activity.replyButton.setEnabled(true);
			return;
		}
		if (msg.arg1 == 1) {
			activity.replyContentView.setText("");
			activity.replyButton.setEnabled(true);
			Toast.makeText(activity, "评论发表成功!", Toast.LENGTH_SHORT).show();
		}
		if (activity.comments == null) {
			activity.comments = new ArrayList();
		} else {
			activity.commentCount = String.valueOf(activity.comments.size());
			activity.commentCountView.setText(activity.commentCount);
		}
		activity.detailAdapter = new ActivityCommentAdapter(activity, activity.comments);
		activity.listView.setAdapter(activity.detailAdapter);
	}
}
