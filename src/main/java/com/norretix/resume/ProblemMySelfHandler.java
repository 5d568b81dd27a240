/*
 * Finishes the first load of the own-problem list on the main thread, after
 * ProblemMySelfLoadRunnable has filled loadedProblems.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class ProblemMySelfHandler extends Handler {

	final ProblemMySelfActivity activity;

	ProblemMySelfHandler(ProblemMySelfActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		this.activity.applyFilter();
		this.activity.offset = this.activity.loadedProblems.size();
		// Fewer items than a page means there is nothing more to fetch: with pageSize 20 and 8
		// loaded, load-more is turned off.
		if (this.activity.offset < this.activity.pageSize)
			this.activity.pullDownList.setLoadMoreEnabled(false);
		else
			this.activity.pullDownList.setLoadMoreEnabled(true);
		this.activity.pullDownList.stopRefresh();
		this.activity.progressDialog.dismiss();
		if (this.activity.importedCount > 0)
			this.activity.showImportToast();
		// When something was loaded but fetchedFromServer is still 0, a refresh task runs in pull
		// mode 1.
		if ((this.activity.loadedProblems.size() > 0)
				&& (this.activity.fetchedFromServer == 0)) {
			this.activity.pullMode = 1;
			new ProblemMySelfRefreshTask(
					this.activity).execute(new Void[0]);
		}
	}
}
