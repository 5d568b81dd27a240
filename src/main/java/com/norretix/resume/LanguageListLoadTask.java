/*
 * Loads the full profession list in the background only if the activity has none cached, then
 * opens the position dialog on the UI thread when at least one entry exists.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class LanguageListLoadTask extends AsyncTask<Void, String, Void> {
	final JYMyResumeCreateActivity activity;

	LanguageListLoadTask(JYMyResumeCreateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (activity.positionOptions == null || activity.positionOptions.size() == 0) {
			activity.positionOptions = StudentApi.getAllProfession();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// A null result from the api becomes an empty list, so a later run sees size 0 and fetches
		// again.
		if (activity.positionOptions == null) {
			activity.positionOptions = new ArrayList<OptionItem>();
		}
		if (activity.positionOptions.size() > 0) {
			activity.createPositionDialog();
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}
}
