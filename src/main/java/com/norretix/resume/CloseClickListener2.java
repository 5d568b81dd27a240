/*
 * Click handler that finishes the ExitLogoutActivity it was built with, leaving without running
 * LogoutTask.
 */
package com.norretix.resume;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

	final ExitLogoutActivity activity;
	
	CloseClickListener2(ExitLogoutActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		//添加取消后的代码
		activity.finish();
	}
}
