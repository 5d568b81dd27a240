/*
 * Loads plans with argument 0 off the UI thread, then messages the activity's handler so it binds
 * them.
 */
package com.norretix.resume;

import android.os.Message;

class ManageLoadRunnable implements Runnable {
	final SignPlanManageActivity activity;
	
	ManageLoadRunnable(SignPlanManageActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.loadPlans(0);
		Message msg = activity.handler.obtainMessage();
		msg.sendToTarget();
	}
}
