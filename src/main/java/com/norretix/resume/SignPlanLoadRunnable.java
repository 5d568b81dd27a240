/*
 * Reads cached organisations off the UI thread, then posts an empty message so the activity's
 * handler updates the screen.
 */
package com.norretix.resume;

import android.os.Message;

class SignPlanLoadRunnable implements Runnable {
	final SignPlanCreateActivity activity;
	
	SignPlanLoadRunnable(SignPlanCreateActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.loadCachedOrgs();
		Message msg = activity.handler.obtainMessage();
		msg.sendToTarget();
	}
}
