/*
 * Worker-thread step of a contact update: gets a result code from validateInput and posts it with
 * the value to activity.handler, which must already be set.
 */
package com.norretix.resume;

import android.os.Message;

class PersonalUpdateRunnable implements Runnable {
	String value;
	final JYPersonalBaseUpdateActivity activity;

	public PersonalUpdateRunnable(
			JYPersonalBaseUpdateActivity activity, String value) {
		this.activity = activity;
		this.value = "";
		this.value = value;
	}

	public void run() {
		int flag = activity.validateInput(value);
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = flag;
		msg.obj = value;
		msg.sendToTarget();
	}
}
