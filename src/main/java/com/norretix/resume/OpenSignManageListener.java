/*
 * Click handler on the main screen that opens SignManageActivity, building the intent with the
 * application context and starting it from the activity.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class OpenSignManageListener implements View.OnClickListener {
	final AppMainActivity activity;
	
	OpenSignManageListener(AppMainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {		
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), SignManageActivity.class);
		activity.startActivity(intent);
	}
}
