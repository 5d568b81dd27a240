/*
 * Loads notices off the UI thread through the activity's loadNotices, then updates the pull-down
 * list on the UI thread according to refreshMode.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

class MsgNoticeLoadTask extends AsyncTask<Void, String, Void> {

	final MsgNoticeActivity activity;

	MsgNoticeLoadTask(MsgNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.loadNotices();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Mode 1 is a pull-to-refresh: the spinner stops, and then the list either shows a
		// no-new-notices toast or redraws.
		if (activity.refreshMode == 1) {
			activity.pullDownList.stopRefresh();
			if (activity.hasNewData == 0) {
				Toast.makeText(activity, "暂无新通知", Toast.LENGTH_SHORT).show();
			} else {
				activity.notifyDataChanged();
			}
		} else {
			activity.pullDownList.finishLoadMore();
			// Any other mode is a load-more; a short page, such as 7 of 10, marks the end, so
			// load-more is turned off.
			if (activity.loadedCount < activity.pageSize)
				activity.pullDownList.setLoadMoreEnabled(false);
			else
				activity.pullDownList.setLoadMoreEnabled(true);
			activity.notifyDataChanged();
		}
	}
}
