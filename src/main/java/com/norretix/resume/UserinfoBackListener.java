/*
 * Click listener that closes the user info screen by finishing its activity.
 */
package com.norretix.resume;

import android.view.View;

class UserinfoBackListener implements View.OnClickListener {
	final SetUserinfoActivity activity;

	UserinfoBackListener(SetUserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
