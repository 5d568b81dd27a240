package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

// 课程文件点评：下拉刷新/上拉加载更多
class MyClassCourseFileCommentLoadTask extends AsyncTask<Void, String, List> {

	final MyClassCourseFileCommentActivity activity;

	MyClassCourseFileCommentLoadTask(MyClassCourseFileCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List doInBackground(Void... params) {
		return activity.fetchComments();
	}

	@Override
	protected void onPostExecute(List list) {
		super.onPostExecute(list);
		if (list != null) {
			if (activity.loadDirection == 1) {
				// 新的点评放在最前面
				for (int i = 0; i < list.size(); i++)
					activity.comments.add(i, list.get(i));
				activity.pullDownList.onRefreshComplete();
			} else {
				activity.comments.addAll(list);
				activity.loadedCount = list.size();
				activity.pullDownList.onLoadMoreComplete();
				activity.pullDownList.setLoadMoreEnabled(list.size() >= activity.pageSize);
			}
			activity.updateAdapter();
		} else {
			activity.pullDownList.stopRefresh();
			Toast.makeText(activity, "获取回复失败,请检查网络连接后再试!", Toast.LENGTH_LONG).show();
		}
	}
}
