package com.norretix.resume;

import android.os.AsyncTask;

class ManageLoadTask2 extends AsyncTask<Void, String, Void>{
	final SignPlanManageActivity activity;
	
	ManageLoadTask2(SignPlanManageActivity activity) {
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
