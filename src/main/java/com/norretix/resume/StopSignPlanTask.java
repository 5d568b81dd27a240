/*
 * Sends a stop request for one plan id in the background. On success it shows a toast, sets
 * loadMode to 1 and reloads plans through ManageLoadTask2; on failure it asks the user to refresh
 * and retry.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.SignInApi;

class StopSignPlanTask extends AsyncTask<String, String, Boolean>{
	final SignPlanManageActivity activity;
	
	StopSignPlanTask(SignPlanManageActivity activity) {
		this.activity = activity;
	}
	
	protected Boolean doInBackground(String... params) {
		// Only the first id passed to execute is used.
		String planId = params[0];
		return SignInApi.stopSignInTask(planId);
	}
	
	protected void onProgressUpdate(String... progress) {
		
	}
	
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(result) {
			Toast.makeText(activity, "已经终止任务", Toast.LENGTH_LONG).show();
			activity.loadMode = 1;
			new ManageLoadTask2(activity).execute();
		}else {
			Toast.makeText(activity, "终止任务失败，请刷新后再试", Toast.LENGTH_LONG).show();
		}
	}

}
