/*
 * Handles a refresh tap by switching the statistics screen to loadCount 1 and running a data fetch
 * on a pool thread.
 */
package com.norretix.resume;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class StaRefreshClickListener implements View.OnClickListener {

	StaRefreshClickListener(SignManageDetailStaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		activity.loadCount = 1;
		activity.statHandler = new MapDrawHandler(
				activity);
		ExecutorService exec = Executors.newFixedThreadPool(10);
		exec.submit(new DataFetchTask(activity));
		// shutdown lets the submitted fetch finish but accepts no further tasks.
		exec.shutdown();
	}

	final SignManageDetailStaActivity activity;
}
