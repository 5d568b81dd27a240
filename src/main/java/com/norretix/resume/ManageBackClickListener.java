/*
 * Back button of the plan management screen; tapping it finishes the activity.
 */
package com.norretix.resume;

import android.view.View;
import android.view.View.OnClickListener;

class ManageBackClickListener implements OnClickListener {
	final SignPlanManageActivity activity;
	
	ManageBackClickListener(SignPlanManageActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
