/*
 * Routes every click on its view to AppMainActivity.onMainClick, and the clicked view itself is
 * not inspected.
 */
package com.norretix.resume;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
	final AppMainActivity activity;

	MainActivityClickListener(AppMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onMainClick();
	}
}
