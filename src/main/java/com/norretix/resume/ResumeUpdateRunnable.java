/*
 * Worker-thread half of a resume field save: saveValue returns the result code, which is posted
 * with the value to activity.handler.
 */
package com.norretix.resume;

import android.os.Message;

class ResumeUpdateRunnable implements Runnable {
	String value;
	final JYMyResumeUpdateActivity activity;

	public ResumeUpdateRunnable(JYMyResumeUpdateActivity activity,
			String value) {
		this.activity = activity;
		this.value = "";
		this.value = value;
	}

	public void run() {
		int flag = activity.saveValue(value);
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = flag;
		msg.obj = value;
		msg.sendToTarget();
	}
}
