/*
 * Handles a click by closing the sign-in management screen.
 */
package com.norretix.resume;

import android.view.View;

class ManageFinishClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	ManageFinishClickListener(SignManageActivity activity){
		this.activity = activity;
	}
	
	final SignManageActivity activity;
}
