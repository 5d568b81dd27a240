/*
 * Fetches the list from StudentApi.getForeign on a background thread and hands it to the
 * activity's onOptionsLoaded on the UI thread. Any exception becomes null. On null, typeEdit and
 * typeImage are re-enabled instead and the options are left untouched.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;

import java.util.List;

class LoadListTask
extends AsyncTask<Void, String, List> {

	LoadListTask(JYMyResumeForUpdateActivty jyMyResumeForUpdateActivty) {
		this.activity = jyMyResumeForUpdateActivty;
	}

	final JYMyResumeForUpdateActivty activity;

	@Override
	protected List doInBackground(Void... params) {
		List list = null;
		try {
			list = StudentApi.getForeign();
		} catch (Exception e) {
			list = null;
		}
		return list;
	}

	@Override
	protected void onProgressUpdate(String... values) {

	}

	@Override
	protected void onPostExecute(List result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.onOptionsLoaded(result);
		} else {
			activity.typeEdit.setEnabled(true);
			activity.typeImage.setEnabled(true);
		}
	}

}
