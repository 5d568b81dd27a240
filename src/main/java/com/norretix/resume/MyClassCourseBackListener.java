/*
 * Back button handler that closes the course activity by calling finish.
 */
package com.norretix.resume;

import android.view.View;

class MyClassCourseBackListener implements View.OnClickListener {

	final MyClassCourseActivity activity;

	MyClassCourseBackListener(MyClassCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
