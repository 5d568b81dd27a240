/*
 * Dialog button listener whose click handler takes no action of its own.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ClassAttendanceCancelClickListener implements DialogInterface.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceCancelClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {	}

}
