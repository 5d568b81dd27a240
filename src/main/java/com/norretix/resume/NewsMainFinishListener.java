/*
 * Finishes the news main activity when the attached view is clicked.
 */
package com.norretix.resume;

import android.view.View;

class NewsMainFinishListener implements View.OnClickListener {
	final NewsMainActivity activity;
	NewsMainFinishListener(NewsMainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
