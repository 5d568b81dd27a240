/*
 * Starts a SupportTask with the forum id, the post id and the support-count view, which is the
 * argument order that task expects.
 */
package com.norretix.resume;

import android.view.View;

// "点赞"点击事件处理器
class SupportClickListener implements android.view.View.OnClickListener {

	SupportClickListener(MyClassCoursePostDetailActivity a) {
		activity = a;
	}

	public void onClick(View v) {
		// 提交点赞请求
		new SupportTask(activity).execute(activity.forumId, activity.post.id, activity.supportCountView);
	}

	final MyClassCoursePostDetailActivity activity;
}
