/*
 * Click handler that delegates to the activity's saveAndFinish, whichever view was clicked.
 */
package com.norretix.resume;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {

	RefreshClickListener(MyClassCoursePostDetailActivity a) {
		activity = a;
	}

	public void onClick(View v) {
		activity.saveAndFinish();
	}

	final MyClassCoursePostDetailActivity activity;
}
