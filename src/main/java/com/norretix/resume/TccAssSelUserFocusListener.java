package com.norretix.resume;

import android.view.View;

/**
 * 搜索框失去焦点时隐藏软键盘
 */
class TccAssSelUserFocusListener implements View.OnFocusChangeListener {

	final TCCAssSelUserActivity activity;

	TccAssSelUserFocusListener(TCCAssSelUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus)
			activity.hideKeyboard();
	}
}
