/*
 * Click handler that sends the owning main activity back to its home view.
 */
package com.norretix.resume;

import android.view.View;

class AppMainHomeListener implements View.OnClickListener {
	public void onClick(View v) {
		activity.showHome();
	}

	AppMainHomeListener(AppMainActivity a) {
		activity = a;
	}
	
	final AppMainActivity activity;
}
