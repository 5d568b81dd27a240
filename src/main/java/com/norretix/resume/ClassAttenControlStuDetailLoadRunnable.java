/*
 * Background job that runs fetchRecords on the student detail activity, then sends an empty
 * message to its handler.
 */
package com.norretix.resume;

class ClassAttenControlStuDetailLoadRunnable implements Runnable {

	final ClassAttenControlStuDetailActivity activity;
	
	ClassAttenControlStuDetailLoadRunnable(ClassAttenControlStuDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void run() {
		activity.fetchRecords();
		activity.handler.obtainMessage().sendToTarget();
	}

}
