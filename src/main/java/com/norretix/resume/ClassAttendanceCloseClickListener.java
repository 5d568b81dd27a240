/*
 * Click handler that closes the attendance screen by finishing its owning activity on any tap.
 */
package com.norretix.resume;

import android.view.View;

class ClassAttendanceCloseClickListener implements View.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceCloseClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
