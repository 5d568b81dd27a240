/*
 * Background check that tries the activity's cache and reports the outcome to the activity's
 * handler through the message's arg1.
 */
package com.norretix.resume;

import android.os.Message;

class ClassAttenControlStuCheckRunnable implements Runnable {

	final ClassAttenControlStuActivity activity;
	
	ClassAttenControlStuCheckRunnable(ClassAttenControlStuActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void run() {		
		Message msg = activity.handler.obtainMessage();								
		// arg1 set to 0 means the cache loaded; 1 means it did not.
		if (activity.tryLoadCache()){
			msg.arg1 = 0;														
		}
		else {
			msg.arg1 = 1;
		}
		msg.sendToTarget();
	}

}
