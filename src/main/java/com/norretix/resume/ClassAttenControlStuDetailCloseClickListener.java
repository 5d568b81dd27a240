/*
 * Click handler that closes the student attendance detail screen by finishing its owning activity
 * on each tap.
 */
package com.norretix.resume;

import android.view.View;

class ClassAttenControlStuDetailCloseClickListener implements View.OnClickListener {

	final ClassAttenControlStuDetailActivity activity;
	
	ClassAttenControlStuDetailCloseClickListener(ClassAttenControlStuDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
