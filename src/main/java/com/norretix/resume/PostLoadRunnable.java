/*
 * Fetches the post list off the UI thread and hands the result to the activity's loadHandler. arg1
 * is 1 for a non-null list and 0 otherwise; obj carries the list, or null.
 */
package com.norretix.resume;

import android.os.Message;

import java.util.List;

class PostLoadRunnable implements Runnable {
	final MyClassCoursePostActivity activity;
	
	PostLoadRunnable(MyClassCoursePostActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		@SuppressWarnings("rawtypes")
		List items = activity.fetchPostList();
		Message msg = activity.loadHandler.obtainMessage();
		
		if (items != null) {
			msg.arg1 = 1;	/* 成功 */
		}
		else {
			msg.arg1 = 0;	/* 失败 */
		}
		
		msg.obj = items;
		
		msg.sendToTarget();
	}
}
