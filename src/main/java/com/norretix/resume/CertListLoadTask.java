/*
 * Loads the full site list in the background only when the activity has none cached, then opens
 * the site dialog on the UI thread if any sites exist.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class CertListLoadTask extends AsyncTask<Void, String, Void> {
	final JYMyResumeCreateActivity activity;

	CertListLoadTask(JYMyResumeCreateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (activity.siteOptions == null || activity.siteOptions.size() == 0) {
			activity.siteOptions = StudentApi.getAllSite();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// A null result is replaced by an empty list, so the size check below can run and simply
		// skips the dialog.
		if (activity.siteOptions == null) {
			activity.siteOptions = new ArrayList<OptionItem>();
		}
		if (activity.siteOptions.size() > 0) {
			activity.createSiteDialog();
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}
}
