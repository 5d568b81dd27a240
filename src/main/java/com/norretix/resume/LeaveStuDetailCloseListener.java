package com.norretix.resume;

import android.view.View;

class LeaveStuDetailCloseListener implements View.OnClickListener {
	final LeaveStuDetailActivity activity;

	LeaveStuDetailCloseListener(LeaveStuDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
