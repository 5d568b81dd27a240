/*
 * Fetches news off the UI thread through the activity's fetchNews, then updates the pull-down list
 * on the UI thread. The AsyncTask overrides only forward to loadInBackground, updateProgress and
 * showResult. refreshMode picks the branch: 1 means a pull-to-refresh, and any other value means
 * load-more.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

class NewsMainRefreshTask extends AsyncTask<Void, String, Void> {
	final NewsMainActivity activity;
	NewsMainRefreshTask(NewsMainActivity activity) {
		super();
		this.activity = activity;
	}
	protected Void loadInBackground(Void... arg0) {
		activity.fetchNews();
		return null;
	}
	protected void updateProgress(String... progress) {
		
	}
	protected void showResult(Void v) {
		super.onPostExecute(v);
		// Pull refresh: when loadResult is 0 and networkLoaded is 1, a toast reports that the
		// listing is already up to date; any other result assumes more pages exist and refreshes
		// the adapter.
		if(activity.refreshMode == 1) {
			activity.pullDownListView.onRefreshComplete();
			if (activity.importedCount > 0) {
				activity.showImportToast();
			}

			if (activity.loadResult == 0) {
				if (activity.refreshMode == 1 && activity.networkLoaded == 1) {
					Toast.makeText(activity, "当前广场信息已是最新", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				activity.pullDownListView.setHasMore(true);
				activity.refreshAdapter();
			}
		} else {
			activity.pullDownListView.onLoadMoreComplete();
			// A short page ends paging; for example, a loadedCount of 4 with a pageSize of 10
			// disables load-more.
			if (activity.loadedCount < activity.pageSize) {
				activity.pullDownListView.setHasMore(false);
			} else {
				activity.pullDownListView.setHasMore(true);
			}
			activity.refreshAdapter();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		updateProgress(values);
	}
}
