/*
 * Handles a click by closing the student sign-in screen.
 */
package com.norretix.resume;

import android.view.View;

class StuFinishClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	StuFinishClickListener(SignMainStuActivity activity){
		this.activity = activity;
	}
	final SignMainStuActivity activity;
}
