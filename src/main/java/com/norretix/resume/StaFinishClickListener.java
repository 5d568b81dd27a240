/*
 * Handles a click by closing the statistics screen.
 */
package com.norretix.resume;

import android.view.View;

class StaFinishClickListener implements View.OnClickListener {


	@Override
	public void onClick(View view) {
		activity.finish();
	}

	StaFinishClickListener(SignManageDetailStaActivity activity){
		this.activity = activity;
	}
	final SignManageDetailStaActivity activity;
}
