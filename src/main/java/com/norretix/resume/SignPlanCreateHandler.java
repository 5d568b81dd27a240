/*
 * Refreshes the organisation selection once cached organisations are read, and starts OrgLoadTask
 * when orgs is still empty.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class SignPlanCreateHandler extends Handler {
	final SignPlanCreateActivity activity;
	
	SignPlanCreateHandler(SignPlanCreateActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		activity.updateSelectedOrgs();
		if(activity.orgs.size() == 0) {
			new OrgLoadTask(activity).execute();
		}
	}
}
