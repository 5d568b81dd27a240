package com.norretix.resume;

import android.view.View;

/**
 * 搜索按钮
 */
class TccAssSelUserNextListener implements View.OnClickListener {

	final TCCAssSelUserActivity activity;

	TccAssSelUserNextListener(TCCAssSelUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.doSearch();
	}
}
