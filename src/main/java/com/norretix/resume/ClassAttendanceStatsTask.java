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
		if (activity.loadState == 1){
			if (activity.course.students != null && activity.course.students.size() > 0){
				activity.pendingLeaveCount = CourseApi2.getCourseTableLeaveTimes(((Contact) activity.course.students.get(0)).recordId, DateUtils.formatDate(activity.selectedDate, "yyyyMMdd"));														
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
