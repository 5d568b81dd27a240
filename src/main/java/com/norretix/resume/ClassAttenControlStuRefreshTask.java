/*
 * Async task that runs loadData with the given mode off the main thread. Afterwards, on the main
 * thread, it updates the counts, redraws the list and ends the pull-down refresh.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class ClassAttenControlStuRefreshTask extends AsyncTask<Integer, String, Void> {

	final ClassAttenControlStuActivity activity;
	
	ClassAttenControlStuRefreshTask(ClassAttenControlStuActivity argContext){
		activity = argContext;
	}
	
	@Override
	protected Void doInBackground(Integer... params) {
		activity.loadData(params[0]);
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {}
	
	@Override
	protected void onPostExecute(Void result){
		super.onPostExecute(result);
		
		activity.updateCounts();
		activity.refreshList();
		activity.pullDownList.onRefreshComplete();
	}
}
