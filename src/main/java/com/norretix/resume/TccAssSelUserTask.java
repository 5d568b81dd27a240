package com.norretix.resume;

import android.os.AsyncTask;

/**
 * 刷新或加载更多用户
 */
class TccAssSelUserTask extends AsyncTask<Void, Void, Void> {

	final TCCAssSelUserActivity activity;

	TccAssSelUserTask(TCCAssSelUserActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.loadUsers();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.refreshList();
		activity.pullListView.finishLoadMore();
	}
}
