/*
 * Click handler that disables the exit button first, then opens ExitLogoutActivity with request
 * code 0, so the More activity's onActivityResult receives the outcome. This handler never
 * re-enables the button.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

// 点击注销按钮
class MoreLogoutClickListener implements View.OnClickListener
{
	final MoreMainActivity activity;
	MoreLogoutClickListener(MoreMainActivity oma)
	{
		activity = oma;
	}
	
	public void onClick(View v)
	{
		// 调转到注销页面
		activity.exitButton.setEnabled(false);
		Intent intent = new Intent();
		intent.setClass(activity, ExitLogoutActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
