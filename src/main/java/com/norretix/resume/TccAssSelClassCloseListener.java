package com.norretix.resume;

import android.view.View;

/**
 * 返回，不保存选择
 */
class TccAssSelClassCloseListener implements View.OnClickListener {

	final TCCAssSelClassActivity activity;

	TccAssSelClassCloseListener(TCCAssSelClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
