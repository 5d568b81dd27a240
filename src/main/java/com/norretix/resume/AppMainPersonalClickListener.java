/*
 * Click handler that opens JYPersonalMainActivity from the main activity, building an explicit
 * intent against the application context and starting it through the activity.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class AppMainPersonalClickListener implements View.OnClickListener {
	
	final AppMainActivity activity;
	
	AppMainPersonalClickListener(AppMainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(),
				JYPersonalMainActivity.class);
		activity.startActivity(intent);
	}
}
