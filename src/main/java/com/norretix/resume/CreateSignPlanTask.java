/*
 * Submits a new sign-in plan in the background and reports success or failure on the UI thread.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.SignInApi;
import app.model.ScheduleSummary;

class CreateSignPlanTask extends AsyncTask<ScheduleSummary, String, Boolean> {
	final SignPlanCreateActivity activity;
	
	CreateSignPlanTask(SignPlanCreateActivity activity) {
		this.activity = activity;
	}
	
	protected Boolean doInBackground(ScheduleSummary... params) {
		// Only the first ScheduleSummary passed to execute is submitted.
		ScheduleSummary summary = params[0];
		return SignInApi.createSignInPlan(summary);
	}
	
	protected void onProgressUpdate(String... progress) {
		
	}
	
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		// On success the activity finishes with result code 1. On failure the create and return
		// buttons are set clickable so the user can try again.
		if(result) {
			Toast.makeText(activity, "创建签到计划成功", Toast.LENGTH_LONG).show();
			activity.setResult(1);
			activity.finish();
		}else {
			activity.createButton.setClickable(true);
			activity.returnButton.setClickable(true);
			Toast.makeText(activity, "创建签到计划失败，请重试", Toast.LENGTH_LONG).show();
		}
	}
}
