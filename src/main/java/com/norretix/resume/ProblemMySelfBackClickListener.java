/*
 * Closes ProblemMySelfActivity when its back view is clicked, returning to the screen that started
 * it.
 */
package com.norretix.resume;

import android.view.View;

class ProblemMySelfBackClickListener implements View.OnClickListener {

	final ProblemMySelfActivity activity;

	ProblemMySelfBackClickListener(
			ProblemMySelfActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
