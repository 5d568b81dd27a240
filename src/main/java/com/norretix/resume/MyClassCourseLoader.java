/*
 * Loads courses with the argument "0" on a worker thread, then signals the activity's handler to
 * show them.
 */
package com.norretix.resume;

class MyClassCourseLoader implements Runnable{
	
	final MyClassCourseActivity activity;
	
	MyClassCourseLoader(MyClassCourseActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		activity.loadCourses("0");
		activity.handler.obtainMessage().sendToTarget();
	}
	
}
