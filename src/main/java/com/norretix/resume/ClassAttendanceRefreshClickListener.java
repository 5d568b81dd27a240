/*
 * Click handler that calls openLeaveTeacher on the owning attendance activity whenever its view is
 * tapped.
 */
package com.norretix.resume;

import android.view.View;

class ClassAttendanceRefreshClickListener implements View.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceRefreshClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.openLeaveTeacher();
	}

}
