/*
 * Async task that loads records in the background, then fetches the pending leave count for the
 * first class on the selected date. Once the task finishes, it redraws the list, ends the
 * pull-down refresh and starts the remote load.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.CourseApi2;
import app.model.Contact;
import utility.DateUtils;

class ClassAttendanceStatsTask extends AsyncTask<Void, String, Void> {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceStatsTask(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		activity.loadRecords(1);
		// pendingLeaveCount is updated only when loadState is 1; any other state keeps its
		// previous value.
		if (activity.loadState == 1){
			if (activity.course.classes != null && activity.course.classes.size() > 0){
				// Only the first class's id is queried, with the date sent as yyyyMMdd text.
				activity.pendingLeaveCount = CourseApi2.getCourseTableLeaveTimes(((Contact) activity.course.classes.get(0)).id, DateUtils.formatDate(activity.selectedDate, "yyyyMMdd"));														
			}
			else {
				activity.pendingLeaveCount = 0;
			}
		}
		
		return null;
	}
	
	@Override
	protected void onProgressUpdate(String... values) {}
	
	@Override
	protected void onPostExecute(Void result){
		super.onPostExecute(result);
		
		activity.refreshList(0);
		activity.pullDownList.onRefreshComplete();
		
		activity.loadRemoteData();
	}
}
