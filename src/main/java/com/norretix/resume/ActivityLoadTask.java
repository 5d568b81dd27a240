/*
 * Fetches a page in the background, then finishes either the pull-to-refresh or the load-more
 * gesture on the UI thread, depending on loadMode.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

class ActivityLoadTask extends AsyncTask<Void, String, Void>{
	final StuActivityActivity activity;
	
	ActivityLoadTask(StuActivityActivity activity) {
		this.activity = activity;
	}
	
	protected Void doInBackground(Void... params) {
		activity.fetchPage();
		return null;
	}
	
	protected void onProgressUpdate(String... progress) {
		
	}
	
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// loadMode 1 is a refresh. An import toast appears when importedCount is positive, and the
		// "already up to date" toast appears only when no new data came back and loadedCount is 1.
		if(activity.loadMode == 1) {
			activity.pullListView.onRefreshComplete();
			if(activity.importedCount > 0) {
				activity.showImportToast();
			}
			if(activity.hasNewData == 0) {
				if(activity.loadMode == 1 && activity.loadedCount == 1) {
					Toast.makeText(activity, "当前社团活动信息已是最新", Toast.LENGTH_SHORT).show();
				}
			}else {
				activity.refreshDisplay();
			}
		}else {
			activity.pullListView.onLoadMoreComplete();
			// In load-more mode, fewer new items than pageSize (for example 4 of 10) turns off
			// further loading.
			if(activity.newCount < activity.pageSize) {
				activity.pullListView.setHasMoreData(false);
			}else {
				activity.pullListView.setHasMoreData(true);
			}
			activity.refreshDisplay();
		}
	}
}
