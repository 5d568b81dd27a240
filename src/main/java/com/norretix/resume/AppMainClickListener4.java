/*
 * Forwards every click on the view it is attached to to AppMainActivity.handleButtonClick, keeping
 * no state of its own.
 */
package com.norretix.resume;

import android.view.View;

class AppMainClickListener4 implements View.OnClickListener {

	final AppMainActivity activity;

	AppMainClickListener4(AppMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.handleButtonClick();
	}
}
