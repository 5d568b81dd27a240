package com.norretix.resume;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
	final StuActivityDetailActivity activity;
	
	DetailBackListener(StuActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
