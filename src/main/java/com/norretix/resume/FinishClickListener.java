/*
 * Finishes the course activity when the bound view is clicked.
 */
package com.norretix.resume;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final TeacherClassCourseActivity activity;

	public void onClick(View view) {
		activity.finish();
	}

	FinishClickListener(TeacherClassCourseActivity activity) {
		 this.activity = activity;
	}
}
