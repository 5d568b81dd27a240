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

		activity.polling = true;
		activity.taskHandler = new SignTaskHandler(activity);
		activity.pollThread = new Thread(new SignTaskPollRunnable(activity));
		activity.pollThread.start();
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		activity.loadTaskData();

		return null;
	}
	
    final SignManageActivity activity;
}
