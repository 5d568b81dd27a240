package com.norretix.resume;

import android.view.View;

/**
 * 返回
 */
class TccAssSelUserCloseListener implements View.OnClickListener {

	final TCCAssSelUserActivity activity;

	TccAssSelUserCloseListener(TCCAssSelUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
