/*
 * Opens ProblemTypeActivity for a result under request code 2, which keeps its answer apart from
 * the type confirm screen's code 10.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class ProblemTypeClickListener implements View.OnClickListener {

	final ProblemSendActivity activity;

	ProblemTypeClickListener(ProblemSendActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(),
				ProblemTypeActivity.class);
		this.activity.startActivityForResult(intent, 2);
	}
}
