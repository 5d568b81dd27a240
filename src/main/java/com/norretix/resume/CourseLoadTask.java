/*
 * Loads courses in the background using the first string argument, for example "1" from
 * execute("1"). On the UI thread it then rebuilds the activity's list adapter and ends the
 * pull-down refresh animation. execute must be given at least one argument, because params[0] is
 * read.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class CourseLoadTask extends AsyncTask<String, String, Void> {

	final TeacherClassCourseActivity activity;

	protected Void doInBackground(String params[]) {
		loadCourses(params);
		return null;
	}

	protected void onProgressUpdate(String values[]) {
		reportCourseProgress(values);
	}

	protected void onPostExecute(Void void1) {
		onCoursesLoaded(void1);
	}

	protected Void loadCourses(String params[]) {
		activity.loadCourses(params[0]);
		return null;
	}

	protected void reportCourseProgress(String update[]) {
	}

	protected void onCoursesLoaded(Void void1) {
		super.onPostExecute(void1);
		activity.setupAdapter();
		//取消列表刷新效果
	   	activity.pullDownListView.onRefreshComplete();
	}

	CourseLoadTask(TeacherClassCourseActivity activity) {
		 this.activity = activity;
	}
}
