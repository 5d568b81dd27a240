/*
 * Passes every click on the attached view to the main activity's handleClick method.
 */
package com.norretix.resume;

import android.view.View;

class AppMainClickListener3 implements View.OnClickListener {
	final AppMainActivity activity;
	AppMainClickListener3(AppMainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.handleClick();
	}
}
