/*
 * Handles completion of MyClassCourseLoader by binding the adapter and stopping both the refresh
 * and the progress dialog. When the course list is empty, it starts MyClassCourseLoadTask with the
 * argument "1".
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class MyClassCourseHandler extends Handler {

	final MyClassCourseActivity activity;
	
	MyClassCourseHandler(MyClassCourseActivity activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message m) {
		activity.setupAdapter();
		activity.pullDownList.stopRefresh();
		activity.progressDialog.dismiss();
		if (activity.courses.size() == 0) { // nothing loaded, retry with "1"
			MyClassCourseLoadTask task = new MyClassCourseLoadTask(activity);
			task.execute("1");
		}
	}
}
