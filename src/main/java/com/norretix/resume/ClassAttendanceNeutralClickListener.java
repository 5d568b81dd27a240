/*
 * Dialog button listener whose click handler takes no action of its own.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ClassAttendanceNeutralClickListener implements DialogInterface.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceNeutralClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {	}

}
