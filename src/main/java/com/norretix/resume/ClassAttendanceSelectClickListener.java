/*
 * Click handler that asks the owning attendance activity to show its confirm dialog, passing the
 * argument 1.
 */
package com.norretix.resume;

import android.view.View;

class ClassAttendanceSelectClickListener implements View.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceSelectClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.showConfirmDialog(1);
	}

}
