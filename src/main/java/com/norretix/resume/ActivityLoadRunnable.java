/*
 * Fetches a page through the activity off the UI thread, then posts an empty message so the
 * activity's handler updates the list.
 */
package com.norretix.resume;

import android.os.Message;

class ActivityLoadRunnable implements Runnable {
	final StuActivityActivity activity;
	
	ActivityLoadRunnable(StuActivityActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.fetchPage();
		Message msg = activity.handler.obtainMessage();
		msg.sendToTarget();
	}
}
