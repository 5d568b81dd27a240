/*
 * Loads the student sign-in list with mode 0 off the UI thread, then notifies listHandler so it
 * can show the result.
 */
package com.norretix.resume;

class StuLoadRunnable implements Runnable {

	StuLoadRunnable(SignMainStuActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {

		activity.loadSignList(0);
		this.activity.listHandler.obtainMessage().sendToTarget();
	}

	final SignMainStuActivity activity;

}
