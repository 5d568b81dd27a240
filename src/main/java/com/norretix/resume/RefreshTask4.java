/*
 * Reloads the detail screen's current list in the background: posts when listType is 0, supporters
 * when it is 1. For posts, loadDirection 1 inserts the batch at the top and any other value
 * appends it. The list is then refreshed and scrolled.
 */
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
		// Any other listType leaves the result false, which ends in the failure toast.
		switch (activity.listType) {
		case 0:
			loadedPosts = activity.loadSubPosts();
			if (loadedPosts == null)
				loadSuccess = false;
			else
				loadSuccess = true;
			break;
		case 1:
			loadSuccess = activity.loadSupports();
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
			if (activity.listType == 0) {
				int pos = 1;
				if (activity.loadDirection == 1) {
					activity.pullDownListView.stopRefresh();
					pos = 0;
					// Inserting at an increasing index keeps the batch in its own order above the
					// existing posts.
					for (ForumPost p : loadedPosts) {
						activity.posts.add(pos, p);
						pos++;
					}
					pos = 1;
				} else {
					activity.pullDownListView.onLoadMoreComplete();
					// The selection goes to the first appended post: with 20 posts already shown,
					// it lands on index 20.
					pos = activity.posts.size();
					for (ForumPost p : loadedPosts) {
						activity.posts.add(p);
					}
					// loadedCount is updated only when posts are appended, so it holds the size of
					// the last page loaded that way.
					activity.loadedCount = loadedPosts.size();
				}
				activity.refreshList();
				// 更新列表状态
				if (activity.loadedCount < activity.pageSize)
					activity.pullDownListView.setLoadMoreEnabled(false);
				else
					activity.pullDownListView.setLoadMoreEnabled(true);
				if (activity.posts.size() > 0)
					activity.listView.setSelection(pos);
			} else {
				activity.pullDownListView.stopRefresh();
				activity.refreshList();
			}
		} else
			Toast.makeText(activity.getApplicationContext(), "获取回复失败,请检查网络连接后再试!", Toast.LENGTH_LONG).show();
	}
	@Override
	protected void onProgressUpdate(String... values) {
	}

	List<ForumPost> loadedPosts;
	final MyClassCoursePostDetailActivity activity;
}
