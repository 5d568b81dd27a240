/*
 * Click handler that calls submitAttendance on the owning attendance activity each time its view
 * is tapped.
 */
package com.norretix.resume;

import android.view.View;

class ClassAttendanceSubmitClickListener implements View.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceSubmitClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitAttendance();
    }
}
