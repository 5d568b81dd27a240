/*
 * Background job that calls collectRecords on the course detail activity, then sends an empty
 * message to its handler.
 */
package com.norretix.resume;

class ClassAttenCourseDetailLoadRunnable implements Runnable {

	final ClassAttenCourseDetailActivity activity;
	
	ClassAttenCourseDetailLoadRunnable(ClassAttenCourseDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void run() {
		activity.collectRecords();
		activity.handler.obtainMessage().sendToTarget();
	}

}
