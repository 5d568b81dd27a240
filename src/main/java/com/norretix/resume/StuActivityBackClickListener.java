/*
 * Back button of the student activity list; tapping it finishes the activity.
 */
package com.norretix.resume;

import android.view.View;
import android.view.View.OnClickListener;

class StuActivityBackClickListener implements OnClickListener {
	final StuActivityActivity activity;
	
	StuActivityBackClickListener(StuActivityActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
