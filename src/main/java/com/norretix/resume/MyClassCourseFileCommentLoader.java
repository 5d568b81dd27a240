package com.norretix.resume;

import android.os.Message;

import java.util.List;

// 课程文件点评：首次加载点评列表
class MyClassCourseFileCommentLoader implements Runnable {

	final MyClassCourseFileCommentActivity activity;

	MyClassCourseFileCommentLoader(MyClassCourseFileCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List list = activity.fetchComments();
		Message msg = activity.handler.obtainMessage();
		if (list != null) {
			msg.arg1 = 1;
			msg.obj = list;
		} else
			msg.arg1 = 0;
		msg.sendToTarget();
	}
}
