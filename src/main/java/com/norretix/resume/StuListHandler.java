/*
 * Runs on the UI thread after StuLoadRunnable finishes. It puts a new adapter over the student's
 * items, ends the pull-to-refresh and closes the progress dialog.
 */
package com.norretix.resume;

import adapter.SignMainAdapter;
import android.os.Handler;
import android.os.Message;

class StuListHandler extends Handler {
	
	StuListHandler(SignMainStuActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adapter = new SignMainAdapter(
				activity,
				activity.items);

		activity.listView.setAdapter(activity.adapter);

		activity.pullDownListView.onRefreshComplete();

		activity.progressDialog.dismiss();
	}

	final SignMainStuActivity activity;
}
