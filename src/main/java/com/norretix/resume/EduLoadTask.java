/*
 * Loads education levels in the background and, on the UI thread, passes them to the activity's
 * setLevelOptions.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;

import java.util.List;

class EduLoadTask extends AsyncTask<Void, String, List> {
	final JYMyResumeEduUpdateActivity activity;

	EduLoadTask(JYMyResumeEduUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected List doInBackground(Void... params) {
		List dataList = null;
		try {
			dataList = StudentApi.getEducationLevel();
		} catch (Exception e) {
		}
		return dataList;
	}

	@Override
	protected void onPostExecute(List result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.setLevelOptions(result);
		} else {
			// After a failed load, the level field and icon are enabled without any options being
			// set.
			activity.levelEdit.setEnabled(true);
			activity.levelIcon.setEnabled(true);
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}
}
