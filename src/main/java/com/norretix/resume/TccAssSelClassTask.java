package com.norretix.resume;

import android.os.AsyncTask;

/**
 * 刷新班级列表
 */
class TccAssSelClassTask extends AsyncTask<Void, Void, Void> {

	final TCCAssSelClassActivity activity;

	TccAssSelClassTask(TCCAssSelClassActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.loadClasses();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.saveSelection();
	}
}
