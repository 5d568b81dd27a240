package com.norretix.resume;

import android.os.AsyncTask;

// 个人中心：下拉刷新/上拉加载更多
class ForumRefreshTask extends AsyncTask<Void, String, Void> {
	final MyClassCourseForumPCActivity activity;

	ForumRefreshTask(MyClassCourseForumPCActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.loadCurrentTab();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (activity.loadMode == 1) {
			activity.pullDownList.onRefreshComplete();
		} else {
			activity.pullDownList.onLoadMoreComplete();
		}
		activity.refreshTabAdapter();
	}
}
