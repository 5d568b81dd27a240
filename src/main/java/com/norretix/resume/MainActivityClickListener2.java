/*
 * Forwards every click on the views it is attached to to the main activity's handleClick.
 */
package com.norretix.resume;

import android.view.View;

class MainActivityClickListener2 implements View.OnClickListener {
	MainActivityClickListener2(AppMainActivity appMainActivity) {
		this.activity = appMainActivity;
	}

	final AppMainActivity activity;

	@Override
	public void onClick(View v) {
		this.activity.handleClick();
	}
}
