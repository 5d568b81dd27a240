package com.norretix.resume;

import android.view.View;

class LeaveStuMainCloseListener implements View.OnClickListener {
	final LeaveStuMainActivity activity;

	LeaveStuMainCloseListener(LeaveStuMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
