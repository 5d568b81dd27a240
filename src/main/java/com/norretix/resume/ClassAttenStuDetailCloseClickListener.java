/*
 * Click handler that finishes the owning student detail activity, closing that screen whenever its
 * view is tapped.
 */
package com.norretix.resume;

import android.view.View;

class ClassAttenStuDetailCloseClickListener implements View.OnClickListener {

	final ClassAttenStuDetailActivity activity;
	
	ClassAttenStuDetailCloseClickListener(ClassAttenStuDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
