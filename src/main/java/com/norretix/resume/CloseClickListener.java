/*
 * Click listener that closes SignPlanCreateActivity by calling finish, whichever view was clicked.
 */
package com.norretix.resume;

import android.view.View;

/**
 * @describe 关闭点击事件监听
 */
class CloseClickListener implements View.OnClickListener {
	final SignPlanCreateActivity activity;

	CloseClickListener(SignPlanCreateActivity sta) {
		activity = sta;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
