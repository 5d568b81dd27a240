package com.norretix.resume;

import android.view.View;

class LeaveManagerDetailClickListener implements View.OnClickListener {
	final LeaveManagerDetailActivity activity;

	LeaveManagerDetailClickListener(LeaveManagerDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finishWithResult();
	}
}
