/*
 * AsyncTask that fetches users for the activity's loadCount off the UI thread, then binds the
 * result to statListView.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;

/**
 * @describe 加载详情更新Task
 */
class DetailLoadTask extends AsyncTask<Void, String, Void> {
	final SignManageDetailStaActivity activity;
	
	DetailLoadTask(SignManageDetailStaActivity sta) {
		activity = sta;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		activity.fetchAndCacheUsers(activity.loadCount);
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// When loadCount is 0, signedUsers are shown through detailAdapter; any other value shows
		// unsignUsers through adapter. An existing adapter is refilled; otherwise a new one is
		// created and attached to statListView.
		if (activity.loadCount == 0) {
			if (activity.detailAdapter != null) {
				activity.detailAdapter.setItems(activity.signedUsers);
			} else {
				activity.detailAdapter = new SignStatUAdapter(activity,
						activity.getApplicationContext());
				activity.statListView.setAdapter(activity.detailAdapter);
			}
		} else {
			if (activity.adapter != null) {
				activity.adapter.setItems(activity.unsignUsers);
			} else {
				activity.adapter = new SignStatSAdapter(activity,
						activity.getApplicationContext());
				activity.statListView.setAdapter(activity.adapter);
			}
		}
		// This runs after both branches, so the progress layout is hidden after every load.
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onProgressUpdate(String... values) {}
}
