package com.norretix.resume;

import android.os.AsyncTask;

class LeaveStuMainLoadTask extends AsyncTask<Void, String, Void> {
	final LeaveStuMainActivity activity;

	LeaveStuMainLoadTask(LeaveStuMainActivity activity) {
		this.activity = activity;
	}

	protected Void loadLeaves(Void... params) {
		activity.fillLeaves();
		
		return null;
	}

	protected void updateProgress(String... values) {
	}

	protected void onLoadLeavesFinished(Void result) {
		super.onPostExecute(result);

		if (activity.isRefresh == 1) {
			activity.bindList();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadLeaves(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoadLeavesFinished(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		updateProgress(values);
	}
}
