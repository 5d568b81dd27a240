/*
 * Loads the activity's courses with argument "0" and only then sends an empty message to the
 * activity's handler, so the handler's work always follows the load.
 */
package com.norretix.resume;

import android.os.Message;

class CourseLoadRunnable implements Runnable {

	final TeacherClassCourseActivity activity;

	public void run() {
		activity.loadCourses("0");

    	Message msg = activity.handler.obtainMessage();
		msg.sendToTarget();
		
	}

	CourseLoadRunnable(TeacherClassCourseActivity activity) {
		 this.activity = activity;
	}
}
