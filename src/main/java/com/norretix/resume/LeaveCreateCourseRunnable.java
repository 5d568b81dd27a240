package com.norretix.resume;

import java.util.ArrayList;

import app.api.LeaveApi;

class LeaveCreateCourseRunnable implements Runnable {
	final LeaveStudentCreateActivity activity;
	
	LeaveCreateCourseRunnable(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.selectedCourses = new ArrayList(); // the list on screen is not cleared from this thread
		if (activity.isDateRangeValid()) {
			activity.selectedCourses = LeaveApi.getLeaveClasses(
					activity.beginDateEdit.getText().toString().trim(), activity.endDateEdit.getText().toString()
							.trim());
		}
		
		activity.handler.obtainMessage().sendToTarget();
	}
}
