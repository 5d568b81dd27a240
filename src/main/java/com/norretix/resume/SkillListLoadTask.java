/*
 * Fetches all industries in the background unless the activity already has them, then opens the
 * industry dialog on the UI thread if the list is not empty.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class SkillListLoadTask extends AsyncTask<Void, String, Void> {
	final JYMyResumeCreateActivity activity;

	SkillListLoadTask(JYMyResumeCreateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (activity.industryOptions == null || activity.industryOptions.size() == 0) {
			activity.industryOptions = StudentApi.getAllIndustry();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// A null api result is swapped for an empty list, which skips the dialog and lets the next
		// run fetch again.
		if (activity.industryOptions == null) {
			activity.industryOptions = new ArrayList<OptionItem>();
		}
		if (activity.industryOptions.size() > 0) {
			activity.createIndustryDialog();
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}
}
