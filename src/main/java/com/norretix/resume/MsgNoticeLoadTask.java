/*
 * Loads notices in the background, then on the UI thread replaces the activity's notice list and
 * updates the pull-down list for a refresh (refreshMode 1) or a load-more.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

class MsgNoticeLoadTask extends AsyncTask<Void, String, List> {

	final MsgNoticeActivity activity;

	MsgNoticeLoadTask(MsgNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List doInBackground(Void... params) {
		return activity.loadNotices();
	}

	@Override
	protected void onPostExecute(List result) {
		super.onPostExecute(result);
		// The list is replaced wholesale, so the result must hold every notice to show and must
		// not be null.
		activity.notices.clear();
		activity.notices.addAll(result);
		if (activity.refreshMode == 1) {
			activity.pullDownList.stopRefresh();
			if (activity.hasNewData == 0) {
				Toast.makeText(activity, "暂无新通知", Toast.LENGTH_SHORT).show();
			} else {
				activity.notifyDataChanged();
			}
		} else {
			activity.pullDownList.finishLoadMore();
			// A short page means no more data, e.g. loadedCount 7 with pageSize 10 disables
			// load-more.
			if (activity.loadedCount < activity.pageSize)
				activity.pullDownList.setLoadMoreEnabled(false);
			else
				activity.pullDownList.setLoadMoreEnabled(true);
			activity.notifyDataChanged();
		}
	}
}
