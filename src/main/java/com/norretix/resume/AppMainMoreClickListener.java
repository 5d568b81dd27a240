package com.norretix.resume;

import android.view.View;

class AppMainMoreClickListener implements View.OnClickListener {
	final AppMainActivity activity;
	
	AppMainMoreClickListener(AppMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.showMoreMenu();
	}
}
