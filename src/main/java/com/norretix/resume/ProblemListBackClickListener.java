/*
 * Closes ProblemListActivity when its back view is clicked, returning to the screen that started
 * it.
 */
package com.norretix.resume;

import android.view.View;

class ProblemListBackClickListener implements View.OnClickListener {

	final ProblemListActivity activity;

	ProblemListBackClickListener(ProblemListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
