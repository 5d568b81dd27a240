/*
 * Closes the news detail screen by finishing its activity when the attached view is clicked.
 */
package com.norretix.resume;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final NewsDetailActivity activity;
	FinishClickListener2(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
