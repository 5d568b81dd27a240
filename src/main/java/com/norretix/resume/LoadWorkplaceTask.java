/*
 * Loads the site options in the background unless they are already held, then shows the location
 * dialog on the main thread when any exist.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class LoadWorkplaceTask
extends AsyncTask<Void, String, Void> {

	LoadWorkplaceTask(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}
	final JYMyResumeExUpdateActivity activity;

	@Override
	protected Void doInBackground(Void... params) {
		// The request is skipped when options are already cached, so later taps reuse the first
		// result.
		if (this.activity.locationOptions == null || this.activity.locationOptions.size() == 0)
			activity.locationOptions = StudentApi.getAllSite();
		return null;
	}

	@Override
	protected void onProgressUpdate(String... progress) {
	}

	@Override
	protected void onPostExecute(Void param) {
		super.onPostExecute(param);
		// A failed or empty load leaves an empty list and shows no dialog.
		if (this.activity.locationOptions == null)
			this.activity.locationOptions = new ArrayList<OptionItem>();
		if (this.activity.locationOptions.size() > 0)
			activity.showLocationDialog();
	}

}
