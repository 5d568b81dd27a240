package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.model.ForumPost;

import java.util.List;

class RefreshTask4 extends AsyncTask<Void, String, Boolean> {
	RefreshTask4(MyClassCoursePostDetailActivity a) {
		activity = a;
	}
	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean loadSuccess = false;
		switch (activity.viewMode) {
		case 0:
			loadedPosts = activity.fetchPosts();
			if (loadedPosts == null)
				loadSuccess = false;
			else
				loadSuccess = true;
			break;
		case 1:
			loadSuccess = activity.loadSupporters();
			break;
		default:
			break;
		}
		return loadSuccess;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			if (activity.viewMode == 0) {
				int pos = 1;
				if (activity.refreshMode == 1) {
					activity.loadController.stopRefresh();
					pos = 0;
					for (ForumPost p : loadedPosts) {
						activity.postItems.add(pos, p);
						pos++;
					}
					pos = 1;
				} else {
					activity.loadController.stopLoadMore();
					pos = activity.postItems.size();
					for (ForumPost p : loadedPosts) {
						activity.postItems.add(p);
					}
					activity.loadedCount = loadedPosts.size();
				}
				activity.refreshList();
				// 更新列表状态
				if (activity.loadedCount < activity.pageSize)
					activity.loadController.setLoadMoreEnabled(false);
				else
					activity.loadController.setLoadMoreEnabled(true);
				if (activity.postItems.size() > 0)
					activity.postList.setSelection(pos);
			} else {
				activity.loadController.stopRefresh();
				activity.refreshList();
			}
		} else
			Toast.makeText(activity.getApplicationContext(), "获取回复失败,请检查网络连接后再试!", 1).show();
	}
	@Override
	protected void onProgressUpdate(String... values) {
	}

	List<ForumPost> loadedPosts;
	final MyClassCoursePostDetailActivity activity;
}
