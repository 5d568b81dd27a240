/*
 * Attaches class sign-ins to the management activity's organizations in the background. Back on
 * the UI thread, it refreshes the list and starts the background thread that polls every
 * organization's sign-in tasks.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class ManageLoadTask extends AsyncTask<Void,String,Void> {
	
	ManageLoadTask(SignManageActivity activity){
		this.activity = activity;
	}
	
    @Override
    protected void onProgressUpdate(String... values) {

    }

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		activity.adapter.notifyDataSetChanged();

		// The flag must be true before the thread starts, because the poll loop ends as soon as it
		// reads false.
		activity.threadRunning = true;
		// The handler is created here, on the UI thread, so the messages the poll thread posts are
		// handled on that thread.
		activity.taskHandler = new SignTaskHandler(activity);
		activity.thread = new Thread(new SignTaskPollRunnable(activity));
		activity.thread.start();
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		activity.attachClassSignIns();

		return null;
	}
	
    final SignManageActivity activity;
}
