/*
 * Handles a click by closing the sign-in detail screen.
 */
package com.norretix.resume;

import android.view.View;

class DetailFinishClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	DetailFinishClickListener(SignManageDetailActivity activity){
		this.activity = activity;
	}
	
	final SignManageDetailActivity activity;
}
