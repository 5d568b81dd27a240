/*
 * Click listener that calls hideKeyboard and then finishes SignManageRemarkActivity.
 */
package com.norretix.resume;

import android.view.View;

/**
 * @describe 返回点击监听事件
 */
class ReturnClickListener implements View.OnClickListener {
	final SignManageRemarkActivity activity;
	
	ReturnClickListener(SignManageRemarkActivity sta) {
		activity = sta;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
