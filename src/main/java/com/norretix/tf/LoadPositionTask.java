/*
 * Loads one page of a company's positions in the background. It then ends the list's refresh or
 * load-more state and redraws the list.
 */
package com.norretix.tf;

import android.os.AsyncTask;
import android.widget.Toast;

class LoadPositionTask extends AsyncTask<Void, String, Void> {
	final JYRecruitCompanyPositionActivity activity;

	LoadPositionTask(JYRecruitCompanyPositionActivity activity) {
		this.activity = activity;
	}

	protected Void loadPage(Void params[]) {
		activity.fetchPage();
		return null;
	}

	protected void onProgress(String params[]) {
	}

	protected void onPageLoaded(Void result) {
		super.onPostExecute(result);
		if (activity.loadMode == 1) {
			activity.listView.finishRefresh();
			// A refresh that finds no new data after an earlier load only shows a short "already
			// latest" toast and leaves the list as it is.
			if (activity.hasMore == 0) {
				if (activity.loadMode == 1 && activity.loadedOnce == 1)
					Toast.makeText(activity, "当前记录已是最新", 0).show();
			} else {
				// A short page ends paging: with pageSize 10 and lastCount 7, load more is turned
				// off.
				if (activity.lastCount < activity.pageSize)
					activity.listView.setLoadMoreEnabled(false);
				else
					activity.listView.setLoadMoreEnabled(true);
				activity.showPositions();
			}
		} else {
			activity.listView.finishLoadMore();
			if (activity.lastCount < activity.pageSize)
				activity.listView.setLoadMoreEnabled(false);
			else
				activity.listView.setLoadMoreEnabled(true);
			activity.showPositions();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadPage(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onPageLoaded(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		onProgress(values);
	}
}
