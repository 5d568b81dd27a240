/*
 * Start-up load for the post detail screen. In the background it fetches the post's reply and
 * support counts, then the supporter list. Back on the UI thread it writes any valid counts into
 * the post and then calls updateCounts.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.ForumApi;

import java.util.ArrayList;
import java.util.List;

// 初始化：1、获取回复及点赞数  2、获取点赞用户列表 
class InitTask extends AsyncTask<Void, String, Void> {
	InitTask(MyClassCoursePostDetailActivity a) {
		activity = a;
	}
	@Override
	protected Void doInBackground(Void... params) {
		info = ForumApi.getReplyAndSupportCount(activity.post.id);
		// 获取点赞用户列表
		activity.loadSupports();
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// 显示初始化的数据
		if (info != null) {
			// Index 0 holds the reply count and index 1 the support count. A value of "-1" keeps
			// the existing count.
			if (!info.get(0).equals("-1"))
				activity.post.replyCount = info.get(0);
			if (!info.get(1).equals("-1"))
				activity.post.supports = info.get(1);
		}
		activity.updateCounts();
	}
	@Override
	protected void onProgressUpdate(String... values) {
	}

	private List<String> info = new ArrayList<String>();
	final MyClassCoursePostDetailActivity activity;
}
