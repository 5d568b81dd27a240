/*
 * Sends the reply text held in pageToken for the static courseId through CourseApi, then reports
 * success to commentLoader as arg1 1 or failure as arg1 0.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.CourseApi;

class MyClassCourseFileCommentTask implements Runnable{
	
	final MyClassCourseFileCommentActivity activity;
	
	MyClassCourseFileCommentTask(MyClassCourseFileCommentActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		boolean isSuccess = CourseApi.addFileComment(
				MyClassCourseFileCommentActivity.courseId, activity.pageToken);
		Message msg = activity.commentLoader.obtainMessage();
		if (isSuccess) {
			msg.arg1 = 1;
		} else
			msg.arg1 = 0;
		msg.sendToTarget();
	}
	
}
