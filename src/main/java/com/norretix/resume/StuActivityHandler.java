/*
 * Handler tied to the activity whose handleMessage is empty, so messages sent to it have no
 * effect.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class StuActivityHandler extends Handler {
	final StuActivityActivity activity;
	
	StuActivityHandler(StuActivityActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
	}
}
