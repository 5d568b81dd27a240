/*
 * Click handler that closes the attendance detail screen by finishing its owning activity on any
 * tap.
 */
package com.norretix.resume;

import android.view.View;

class ClassAttenControlDetailCloseClickListener implements View.OnClickListener {

	final ClassAttenControlDetailActivity activity;
	
	ClassAttenControlDetailCloseClickListener(ClassAttenControlDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
