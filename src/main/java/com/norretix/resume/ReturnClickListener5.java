/*
 * Back button of the contact field editor; closes it without saving or setting a result.
 */
package com.norretix.resume;

import android.view.View;

class ReturnClickListener5 implements View.OnClickListener {
	final JYPersonalBaseUpdateActivity activity;

	ReturnClickListener5(JYPersonalBaseUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
