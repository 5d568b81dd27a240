package com.norretix.resume;

import android.os.AsyncTask;

class LeaveManagerLoadTask extends AsyncTask<Void, String, Void> {
	final LeaveManagerActivity activity;
	int itemCount;

	LeaveManagerLoadTask(LeaveManagerActivity activity) {
		this.activity = activity;
		itemCount = 0;
	}

	protected Void loadItems(Void... params) {
		if (activity.loadMode == 0) {
			if (activity.leaves != null) {
				itemCount = activity.leaves.size();
			}
		}

		activity.appendLeaves();

		return null;
	}

	protected void onProgressText(String... values) {
	}

	protected void onLoadFinished(Void result) {
		super.onPostExecute(result);

		if (activity.loadMode == 0) {
			activity.listView.finishLoadMore();
			if (activity.loadedCount < activity.pageSize) {
				activity.listView.setLoadMoreEnabled(false);
			} else {
				activity.listView.setLoadMoreEnabled(true);
			}
		}

		activity.bindAdapter();
		activity.listView.finishRefresh();
		if (activity.loadMode == 0) {
			if (itemCount - 1 < activity.leaves.size()) {
				activity.innerListView.setSelection(itemCount);
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadItems(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoadFinished(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		onProgressText(values);
	}
}
