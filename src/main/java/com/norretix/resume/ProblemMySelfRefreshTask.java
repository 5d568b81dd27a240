/*
 * Reloads the activity's problems in the background, then updates the list in one of two ways
 * chosen by activity.pullMode. Mode 1 is a refresh that reapplies the filter only when new data
 * arrived. Any other mode finishes a load-more, resets the load-more switch and moves the list so
 * the user keeps their place.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

class ProblemMySelfRefreshTask extends AsyncTask<Void, String, Void> {

	final ProblemMySelfActivity activity;

	ProblemMySelfRefreshTask(ProblemMySelfActivity activity) {
		this.activity = activity;
	}

	protected Void reloadInBackground(Void[] data) {
		activity.loadProblems();
		return null;
	}

	protected void applyReload(Void result) {
		super.onPostExecute(result);
		if (this.activity.importedCount > 0)
			this.activity.showImportToast();
		if (this.activity.pullMode == 1) {
			// With hasData 0 only a toast is shown, and the visible list is left unchanged.
			if (this.activity.hasData == 0)
				Toast.makeText(activity, "当前事故列表已是最新", Toast.LENGTH_SHORT).show();
			else
				this.activity.applyFilter();
		} else {
			this.activity.pullDownList.finishLoadMore();
			if (this.activity.offset < this.activity.pageSize)
				this.activity.pullDownList.setLoadMoreEnabled(false);
			else
				this.activity.pullDownList.setLoadMoreEnabled(true);
			this.activity.applyFilter();
			// Example: with filter "1", 12 visible items and repliedCount 4, the list moves to row
			// 8; with filter "0", 3 visible and unprocessedCount 5, the result -2 is clamped to
			// row 0.
			int i;
			// Keep the list positioned where the previously shown items begin
			if (this.activity.statusFilter.equals("")) {
				i = this.activity.visibleProblems.size()
						- this.activity.importedCount;
			} else if (this.activity.statusFilter.equals("2")) {
				i = this.activity.visibleProblems.size()
						- (this.activity.importedCount
								- this.activity.unprocessedCount - this.activity.repliedCount);
			} else if (this.activity.statusFilter.equals("1")) {
				i = this.activity.visibleProblems.size()
						- this.activity.repliedCount;
			} else {
				i = this.activity.visibleProblems.size()
						- this.activity.unprocessedCount;
			}
			this.activity.problemListView.setSelection(i < 0 ? 0 : i);
		}
		// Runs in both modes, so the pull-down indicator always stops.
		this.activity.pullDownList.stopRefresh();
	}

	protected void updateProgress(String[] values) {
	}

	protected Void doInBackground(Void data[]) {
		return reloadInBackground(data);
	}

	protected void onPostExecute(Void result) {
		applyReload(result);
	}

	protected void onProgressUpdate(String[] values) {
		updateProgress(values);
	}
}
