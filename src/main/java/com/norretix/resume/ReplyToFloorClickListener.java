/*
 * Resets the reply target to the main post: clears the input, labels the reply as going to the
 * original poster and sets replyToId to the post's id.
 */
package com.norretix.resume;

import android.view.View;

//回复楼主按钮的事件处理器
class ReplyToFloorClickListener implements android.view.View.OnClickListener {

	ReplyToFloorClickListener(MyClassCoursePostDetailActivity a) {
		activity = a;
	}

	public void onClick(View v) {
		activity.replyEdit.setText("");
		activity.replyUserView.setText("回复：楼主");
		activity.replyToId = activity.post.id;
	}

	final MyClassCoursePostDetailActivity activity;
}
