/*
 * Click handler on AppMainActivity that opens ClassSignControlOrgActivity with an explicit intent
 * built from the application context and no extras.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class OpenSignControlListener implements View.OnClickListener {

	final AppMainActivity activity;
	
	OpenSignControlListener(AppMainActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), ClassSignControlOrgActivity.class);
		activity.startActivity(intent);
	}

}
