/*
 * Dialog button listener that calls syncData on the owning attendance activity when the button is
 * pressed.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ClassAttendanceConfirmClickListener implements DialogInterface.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceConfirmClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		activity.syncData();
	}

}
