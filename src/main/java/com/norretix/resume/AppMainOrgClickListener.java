/*
 * Click handler on the main screen that opens SignControlOrgActivity, building the intent from the
 * application context and starting it from the activity.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class AppMainOrgClickListener implements View.OnClickListener {
	final AppMainActivity activity;

	AppMainOrgClickListener(AppMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(),
				SignControlOrgActivity.class);
		activity.startActivity(intent);
	}
}
