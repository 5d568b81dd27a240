package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class LeaveStuMainAddListener implements View.OnClickListener {
	final LeaveStuMainActivity activity;

	LeaveStuMainAddListener(LeaveStuMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, LeaveStudentCreateActivity.class);

		this.activity.startActivityForResult(intent, 1);
	}
}
