/*
 * Runs loadCourses with the given argument in the background, then rebinds the adapter and stops
 * the pull-down refresh on the UI thread; unlike MyClassCourseHandler, it never retries.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class MyClassCourseLoadTask extends AsyncTask<String, String, Void> {

	final MyClassCourseActivity activity;

	MyClassCourseLoadTask(MyClassCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		activity.loadCourses(params[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.setupAdapter();
		activity.pullDownList.stopRefresh();
	}
}
