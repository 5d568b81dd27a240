/*
 * Calls the activity's sendSignMessage on whichever thread runs this task.
 */
package com.norretix.resume;

class RefreshRunnable implements Runnable {

	RefreshRunnable(SignMainActivity activity){
	       this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.sendSignMessage();
	}

	final SignMainActivity activity;
}
