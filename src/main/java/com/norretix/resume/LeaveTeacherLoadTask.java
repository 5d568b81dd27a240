package com.norretix.resume;

import android.os.AsyncTask;

class LeaveTeacherLoadTask extends AsyncTask<Void, String, Void> {
	final LeaveTeacherActivity activity;
	int itemCount = 0;

	LeaveTeacherLoadTask(LeaveTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (activity.loadMode == 0) {
			itemCount = activity.leaveRequests.size();
		}

		activity.loadPage();

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (activity.loadMode == 0) {
			activity.pullDownListView.finishLoadMore();
			activity.pullDownListView.setFooterVisible(activity.loadedCount >= activity.pageSize);
		}

		activity.refreshList();
		if (activity.loadMode == 0 && itemCount - 1 < activity.filteredItems.size()) {
			activity.listView.setSelection(itemCount);
		}
	}
}
