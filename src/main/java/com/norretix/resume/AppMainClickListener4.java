package com.norretix.resume;

import android.view.View;

class AppMainClickListener4 implements View.OnClickListener {

	final AppMainActivity activity;

	AppMainClickListener4(AppMainActivity paramAppMainActivity) {
		this.activity = paramAppMainActivity;
	}

	public void onClick(View paramView) {
		this.activity.handleButtonClick();
	}
}
