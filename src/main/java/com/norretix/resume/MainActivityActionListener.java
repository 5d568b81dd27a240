/*
 * Forwards any click on its view to AppMainActivity.onMainAction, whichever view was clicked.
 */
package com.norretix.resume;

import android.view.View;

class MainActivityActionListener implements View.OnClickListener {
	final AppMainActivity activity;

	MainActivityActionListener(AppMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onMainAction();
	}
}
