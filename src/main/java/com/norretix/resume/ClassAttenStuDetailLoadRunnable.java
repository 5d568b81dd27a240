/*
 * Background job that runs loadAttendance on the student detail activity, then sends an empty
 * message to its handler.
 */
package com.norretix.resume;

class ClassAttenStuDetailLoadRunnable implements Runnable {

	final ClassAttenStuDetailActivity activity;
	
	ClassAttenStuDetailLoadRunnable(ClassAttenStuDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void run() {
		activity.loadAttendance();
		activity.handler.obtainMessage().sendToTarget();
	}

}
