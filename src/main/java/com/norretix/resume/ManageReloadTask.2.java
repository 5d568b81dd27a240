package com.norretix.resume;

import android.os.AsyncTask;

class ManageReloadTask extends AsyncTask<Void, String, Void>{
	final SignPlanManageActivity activity;
	
	ManageReloadTask(SignPlanManageActivity activity) {
		this.activity = activity;
	}
	
	protected Void doInBackground(Void... params) {
		activity.loadPlans(1);
		return null;
	}
	
	protected void onProgressUpdate(String... progress) {
		
	}
	
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.bindAdapter();
		activity.pullDownList.onRefreshComplete();
	}
}
