package com.norretix.resume;

import android.os.AsyncTask;

/**
 * Reloads the student sign-in list with mode 1 in the background, then ends the pull-to-refresh
 * and refreshes the adapter on the UI thread.
 */
class StuLoadTask extends AsyncTask<Void,String,Void> {

	StuLoadTask(SignMainStuActivity activity){
		this.activity = activity;
	}
	
    @Override
    protected void onProgressUpdate(String... values) {
        
    }

	@Override
	protected void onPostExecute(Void params) {
		super.onPostExecute(params);
		activity.pullDownListView.onRefreshComplete();
		
		activity.refreshAdapter();
	}

	@Override
	protected Void doInBackground(Void... params) {

		activity.loadSignList(1);

		return null;
	}
	
	final SignMainStuActivity activity;
}
