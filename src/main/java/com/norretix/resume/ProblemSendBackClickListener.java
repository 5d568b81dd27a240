/*
 * Closes ProblemSendActivity when its back view is clicked, returning to the screen that started
 * it.
 */
package com.norretix.resume;

import android.view.View;

class ProblemSendBackClickListener implements View.OnClickListener {

	final ProblemSendActivity activity;

	ProblemSendBackClickListener(ProblemSendActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
