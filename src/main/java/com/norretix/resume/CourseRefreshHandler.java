/*
 * Handles the message sent after a course load: it rebuilds the adapter, ends the list refresh and
 * dismisses the loading dialog.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class CourseRefreshHandler extends Handler {

	final TeacherClassCourseActivity activity;

	public void handleMessage(Message msg) {
		activity.setupAdapter();
    	activity.pullDownListView.onRefreshComplete();
    	//隐藏进度条
		activity.loadingDialog.dismiss();
    	//本地没有任何课程的，需要刷新api获取服务器信息
    	if (activity.courses.size() == 0){
    		new CourseLoadTask(activity).execute("1");
    	}
    	
	}

	CourseRefreshHandler(TeacherClassCourseActivity activity) {
		 this.activity = activity;
	}
}
