package com.norretix.resume;

import android.view.View;

class FindPasswordReturnClickListener implements View.OnClickListener {
	final MainFindPasswordActivity activity;

	FindPasswordReturnClickListener(MainFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
