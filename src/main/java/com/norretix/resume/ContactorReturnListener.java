package com.norretix.resume;

import android.view.View;

/**
 * 返回通知发送页面
 */
class ContactorReturnListener implements View.OnClickListener {
	final MessageContactorActivity activity;

	ContactorReturnListener(MessageContactorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
