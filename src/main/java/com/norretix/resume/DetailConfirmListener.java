package com.norretix.resume;

import android.app.Activity;
import android.view.View;

/**
 * 确认下级联系人的选择
 */
class DetailConfirmListener implements View.OnClickListener {
	final MessageContactorDetailActivity activity;

	DetailConfirmListener(MessageContactorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveToCache();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
