/*
 * Click handler that forwards every tap on its view to the owning main activity's openSettings
 * method.
 */
package com.norretix.resume;

import android.view.View;

class AppMainSettingsClickListener implements View.OnClickListener {

	final AppMainActivity activity;
	
	AppMainSettingsClickListener(AppMainActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.openSettings();
	}
}
