/*
 * Loads the profession options in the background unless they are already held, then shows the
 * position dialog on the main thread when any exist.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class LoadPositionTask
extends AsyncTask<Void, String, Void> {

	LoadPositionTask(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity=jyMyResumeExUpdateActivity;
	}
	final JYMyResumeExUpdateActivity activity;

	@Override
	protected Void doInBackground(Void... params) {
		// The request is skipped when options are already cached, so later taps reuse the first
		// result.
		if ((this.activity.positionOptions == null) || (this.activity.positionOptions.size() == 0))
			activity.positionOptions = StudentApi.getAllProfession();
		return null;
	}

	@Override
	protected void onProgressUpdate(String... progress) {
	}

	@Override
	protected void onPostExecute(Void param) {
		super.onPostExecute(param);
		// A failed or empty load leaves an empty list and shows no dialog.
		if (this.activity.positionOptions == null)
			this.activity.positionOptions = new ArrayList<OptionItem>();
		if (this.activity.positionOptions.size() > 0)
			activity.showPositionDialog();
	}

}
