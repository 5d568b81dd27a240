package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

// 课程笔记：下拉刷新/上拉加载更多
class NoteLoadTask extends AsyncTask<Void, String, Void> {
	final MyClassCourseFileNoteActivity activity;

	NoteLoadTask(MyClassCourseFileNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.loadData();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (activity.loadMore == 1) {
			activity.pullDownList.onRefreshComplete();
			if (activity.hasNewItems == 0) {
				if (activity.fromServer == 1)
					Toast.makeText(activity, "当前笔记已是最新", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			activity.pullDownList.onLoadMoreComplete();
			if (activity.loadedCount < activity.pageSize)
				activity.pullDownList.setFooterVisible(false);
			else
				activity.pullDownList.setFooterVisible(true);
		}
		activity.refreshList();
	}
}
