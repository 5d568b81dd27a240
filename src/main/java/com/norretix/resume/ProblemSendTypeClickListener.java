/*
 * Opens CommonConfirmActivity with type 2 for a result under request code 10, which is distinct
 * from the codes 0, 1 and 2 used by the other ProblemSendActivity listeners.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class ProblemSendTypeClickListener implements View.OnClickListener {

	final ProblemSendActivity activity;

	ProblemSendTypeClickListener(ProblemSendActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, CommonConfirmActivity.class);
		intent.putExtra("type", 2);
		this.activity.startActivityForResult(intent, 10);
	}
}
