/*
 * Receives a loaded batch of replies. On success it appends them to the activity's posts, builds a
 * fresh adapter and sets load-more from the page size. On failure it shows a network toast.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import adapter.PostDetailAdapter;
import app.model.ForumPost;

import java.util.ArrayList;

class PostDetailHandler extends Handler {
	PostDetailHandler(MyClassCoursePostDetailActivity a) {
		activity = a;
	}
	public void handleMessage(Message msg) {
		if (msg.arg1 != 0) {
			ArrayList<ForumPost> posts = (ArrayList<ForumPost>) msg.obj;
			for (ForumPost p : posts)
				activity.posts.add(p);
			activity.postAdapter = new PostDetailAdapter(activity, activity.posts);
			activity.listView.setAdapter(activity.postAdapter);
			// 更新列表状态
			if (posts.size() < activity.pageSize)
				activity.pullDownListView.setLoadMoreEnabled(false);
			else
				activity.pullDownListView.setLoadMoreEnabled(true);
		} else
			Toast.makeText(activity, "获取回复失败,请检查网络连接后再试!", Toast.LENGTH_LONG)
					.show();
		// The refresh spinner and the progress dialog are both cleared whatever the outcome.
		activity.pullDownListView.stopRefresh();
		activity.progressDialog.dismiss();
	}
	final MyClassCoursePostDetailActivity activity;
}
