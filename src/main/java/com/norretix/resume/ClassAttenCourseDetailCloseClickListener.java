/*
 * Click handler that closes the course attendance detail screen by finishing its owning activity
 * on each tap.
 */
package com.norretix.resume;

import android.view.View;

class ClassAttenCourseDetailCloseClickListener implements View.OnClickListener {

	final ClassAttenCourseDetailActivity activity;
	
	ClassAttenCourseDetailCloseClickListener(ClassAttenCourseDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
