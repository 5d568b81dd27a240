/*
 * Click handler that forwards every tap on its view to the owning main activity's refresh method.
 */
package com.norretix.resume;

import android.view.View;

class AppMainRefreshClickListener implements View.OnClickListener {

	final AppMainActivity activity;
	
	AppMainRefreshClickListener(AppMainActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.refresh();
	}
}
