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

		activity.refreshList();

		activity.pullDownList.onRefreshComplete();
		
		activity.polling = true;
		activity.taskHandler = new SignTaskHandler(activity);
		activity.pollThread = new Thread(new SignTaskPollRunnable(activity));
		activity.pollThread.start();
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (activity.polling && activity.pollThread != null) {
			activity.polling = false;
			activity.pollThread.interrupt();
		}

		activity.reloadData();

		return null;
	}
	
    final SignManageActivity activity;

}
