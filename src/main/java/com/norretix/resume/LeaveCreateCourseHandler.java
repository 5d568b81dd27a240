package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class LeaveCreateCourseHandler extends Handler {
	final LeaveStudentCreateActivity activity;
	
	LeaveCreateCourseHandler(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.selectedCourses == null) {
			Toast.makeText(activity,
					"获取课程信息出错!",
					Toast.LENGTH_LONG).show();
			
			activity.selectedCourses = new ArrayList();
		}
		
		activity.setupAdapter();
	}
}
