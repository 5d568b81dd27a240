package com.norretix.resume;

import android.view.View;

class AppMainButtonListener implements View.OnClickListener {

	final AppMainActivity activity;

	AppMainButtonListener(AppMainActivity paramAppMainActivity) {
		this.activity = paramAppMainActivity;
	}
	public void onClick(View paramView) {
		this.activity.handleButtonClick();
	}
}
