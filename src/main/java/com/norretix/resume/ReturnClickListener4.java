/*
 * Back button of the resume field editor; closes it without saving or setting a result.
 */
package com.norretix.resume;

import android.view.View;

class ReturnClickListener4 implements View.OnClickListener {
	final JYMyResumeUpdateActivity activity;

	ReturnClickListener4(JYMyResumeUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
