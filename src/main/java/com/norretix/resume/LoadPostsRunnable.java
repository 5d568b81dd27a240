/*
 * Loads sub-posts off the UI thread and reports to activity.handler: arg1 1 with the list in obj,
 * or arg1 0 when loading returned null.
 */
package com.norretix.resume;

import android.os.Message;

import app.model.ForumPost;

import java.util.List;

class LoadPostsRunnable implements Runnable {
	LoadPostsRunnable(MyClassCoursePostDetailActivity a) {
		activity = a;
	}

	public void run() {
		List<ForumPost> posts = activity.loadSubPosts();
		Message msg = activity.handler.obtainMessage();
		if (posts != null) {
			// 发送数据传递给Handler
			msg.arg1 = 1;
			msg.obj = posts;
		} else
			msg.arg1 = 0;
		msg.sendToTarget();
	}
	final MyClassCoursePostDetailActivity activity;
}
