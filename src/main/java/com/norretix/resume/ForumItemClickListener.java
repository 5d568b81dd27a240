package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.ForumPost;
import app.model.ForumThread;

// 个人中心：点击主题或回复，打开所在主题
class ForumItemClickListener implements AdapterView.OnItemClickListener {
	final MyClassCourseForumPCActivity activity;

	ForumItemClickListener(MyClassCourseForumPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String threadId;
		if (activity.tabIndex == 0) {
			if (activity.threads == null || activity.threads.size() <= position - 1 || position < 1)
				return;
			threadId = ((ForumThread) activity.threads.get(position - 1)).id;
		} else {
			if (activity.posts == null || activity.posts.size() <= position - 1 || position < 1)
				return;
			threadId = ((ForumPost) activity.posts.get(position - 1)).threadId;
		}
		Intent intent = new Intent();
		intent.setClass(activity, MyClassCoursePostActivity.class);
		intent.putExtra("flag", 1);
		intent.putExtra("threadID", threadId);
		intent.putExtra("forumID", activity.forumId);
		intent.putExtra("courseID", activity.courseId);
		activity.startActivity(intent);
	}
}
