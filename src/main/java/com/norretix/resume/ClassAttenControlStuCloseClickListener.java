/*
 * Click handler that finishes the owning student attendance activity, closing that screen on any
 * tap.
 */
package com.norretix.resume;

import android.view.View;

class ClassAttenControlStuCloseClickListener implements View.OnClickListener {

	final ClassAttenControlStuActivity activity;
	
	ClassAttenControlStuCloseClickListener(ClassAttenControlStuActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
