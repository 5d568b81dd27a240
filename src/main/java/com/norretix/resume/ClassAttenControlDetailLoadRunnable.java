/*
 * Background job that runs fetchRecords on the detail activity, then signals the activity's
 * handler with an empty message once fetching returns.
 */
package com.norretix.resume;

class ClassAttenControlDetailLoadRunnable implements Runnable {

	final ClassAttenControlDetailActivity activity;
	
	ClassAttenControlDetailLoadRunnable(ClassAttenControlDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void run() {
		activity.fetchRecords();
		activity.handler.obtainMessage().sendToTarget();
	}

}
