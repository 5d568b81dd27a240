/*
 * Runs on the UI thread once the organization data is ready. It closes the progress dialog, puts a
 * new adapter over the organization list and ends the pull-to-refresh. It then starts a follow-up
 * background task.
 */
package com.norretix.resume;

import adapter.SignManageAdapter;
import android.os.Handler;
import android.os.Message;

class ManageDataHandler extends Handler {
	
	ManageDataHandler(SignManageActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();

		activity.adapter = new SignManageAdapter(activity,
				activity.orgs);
		
		activity.listView.setAdapter(activity.adapter);

		activity.pullDownListView.onRefreshComplete();

		// With no organizations cached, ManageReloadTask fetches them. Otherwise ManageLoadTask
		// attaches their sign-ins. Both tasks start the polling thread when they finish.
		if (activity.orgs.size()==0) {
			new ManageReloadTask(activity).execute();
		}else{
			new ManageLoadTask(activity).execute();
		}
	}
	
	final SignManageActivity activity;
}
