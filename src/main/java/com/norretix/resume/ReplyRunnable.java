/*
 * Builds a reply from the activity's current post, reply target and text plus the session user. It
 * submits the reply with ForumApi.replyPost and posts the outcome to activity.replyHandler. On
 * success the message also carries the new ForumPost for display.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.ForumApi;
import app.model.ForumPost;
import app.model.UserSession;

class ReplyRunnable implements Runnable {

	ReplyRunnable(MyClassCoursePostDetailActivity a) {
		activity = a;
	}

	public void run() {
		boolean replySuccess = false;
		Message msg;
		ForumPost newPost = new ForumPost();
		newPost.threadId = activity.post.threadId;
		newPost.parentId = activity.replyToId;
		newPost.topicId = activity.post.topicId;
		newPost.isFirstPost = "1";
		newPost.content = activity.replyText;
		newPost.creatorId = UserSession.userId;
		newPost.creatorName = UserSession.userName;
		replySuccess = ForumApi.replyPost(newPost, activity.forumId);
		msg = activity.replyHandler.obtainMessage();
		if (replySuccess) {
			msg.arg1 = 1;
			msg.obj = newPost;// 保存新回复的内容
		} else
			msg.arg1 = 0;
		msg.sendToTarget();
	}
	final MyClassCoursePostDetailActivity activity;
}
