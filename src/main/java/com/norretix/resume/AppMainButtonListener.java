/*
 * Forwards every click on the view it is attached to to the activity's handleButtonClick method.
 */
package com.norretix.resume;

import android.view.View;

class AppMainButtonListener implements View.OnClickListener {

	final AppMainActivity activity;

	AppMainButtonListener(AppMainActivity activity) {
		this.activity = activity;
	}
	public void onClick(View view) {
		this.activity.handleButtonClick();
	}
}
