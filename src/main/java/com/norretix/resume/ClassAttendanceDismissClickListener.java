/*
 * Dialog button listener that explicitly dismisses whichever dialog it is attached to.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ClassAttendanceDismissClickListener implements DialogInterface.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceDismissClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
