/*
 * Reloads the organization list in the background after stopping any poller that is running. On
 * the UI thread it rebinds the adapter, ends the pull-to-refresh and starts a new polling thread
 * with its own handler.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class ManageReloadTask extends AsyncTask<Void,String,Void> {
	
	ManageReloadTask(SignManageActivity activity){
		this.activity = activity;
	}
	
    @Override
    protected void onProgressUpdate(String... values) {

    }

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		activity.bindAdapter();

		activity.pullDownListView.onRefreshComplete();
		
		activity.threadRunning = true;
		activity.taskHandler = new SignTaskHandler(activity);
		activity.thread = new Thread(new SignTaskPollRunnable(activity));
		activity.thread.start();
	}

	@Override
	protected Void doInBackground(Void... params) {

		// Clearing the flag ends the old poller's loop, and the interrupt cuts its 30-second sleep
		// short, so it stops soon instead of after its next pass.
		if (activity.threadRunning && activity.thread != null) {
			activity.threadRunning = false;
			activity.thread.interrupt();
		}

		activity.fetchOrgs();

		return null;
	}
	
    final SignManageActivity activity;

}
