/*
 * Binds the loaded plans and ends the pull-down refresh. When pageIndex is 1, it starts one
 * ManageLoadTask2 and resets pageIndex to 0 so later messages skip it.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class ManageHandler extends Handler {
	final SignPlanManageActivity activity;
	
	ManageHandler(SignPlanManageActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		activity.bindAdapter();
		activity.pullDownList.onRefreshComplete();
		if(activity.pageIndex == 1) {
			new ManageLoadTask2(activity).execute();
			activity.pageIndex = 0;
		}
	}
}
