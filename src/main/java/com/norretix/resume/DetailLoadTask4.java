/*
 * Fetches the preview resume for the activity's resumeId in the background and stores it on the
 * activity. It then calls refreshAll and dismisses the activity's progressDialog on the UI thread,
 * so that dialog must exist before the task finishes.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;

class DetailLoadTask4 extends AsyncTask<Void, String, Void> {
	final JYMyResumeDetailActivity activity;

	DetailLoadTask4(JYMyResumeDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.resume = StudentApi.getPreviewResume(activity.resumeId);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.refreshAll();
		activity.progressDialog.dismiss();
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}
}
