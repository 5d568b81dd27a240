/*
 * Loads the industry options in the background unless they are already held, then shows the
 * industry dialog on the main thread when any exist.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class LoadIndustryTask
extends AsyncTask<Void, String, Void>{

	LoadIndustryTask(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}
	final JYMyResumeExUpdateActivity activity;
	
	@Override
	protected Void doInBackground(Void... params) {
		// The request is skipped when options are already cached, so later taps reuse the first
		// result.
		if ((this.activity.industryOptions == null) || (this.activity.industryOptions.size() == 0))
		activity.industryOptions = StudentApi.getAllIndustry();
		return null;
	}

	@Override
	protected void onProgressUpdate(String... progress) {

	}

	@Override
	protected void onPostExecute(Void param) {
		super.onPostExecute(param);
		// A failed or empty load leaves an empty list and shows no dialog.
		if (this.activity.industryOptions == null)
			this.activity.industryOptions = new ArrayList<OptionItem>();
		if (this.activity.industryOptions.size() > 0)
			activity.showIndustryDialog();
	}

}
