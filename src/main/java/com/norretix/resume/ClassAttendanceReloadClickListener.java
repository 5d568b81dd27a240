/*
 * Dialog button listener that calls openLeaveTeacher on the owning attendance activity when
 * pressed, ignoring which button it was.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ClassAttendanceReloadClickListener implements DialogInterface.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceReloadClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		activity.openLeaveTeacher();
	}

}
