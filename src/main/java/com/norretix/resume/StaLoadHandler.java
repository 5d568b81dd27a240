/*
 * Handler that shows freshly loaded users in the stats list and hides the loading indicators. When
 * stateFlag is 1, it also starts one DetailLoadTask.
 */
package com.norretix.resume;

import android.os.Handler;
import android.view.View;
import android.os.Message;

/**
 * @describe 重写Handler更新签到统计列表的handler
 */
class StaLoadHandler extends Handler {
	final SignManageDetailStaActivity activity;
	StaLoadHandler(SignManageDetailStaActivity sta) {
		super();
		activity = sta;
	}

	@Override
	public void handleMessage(Message msg) {
		// Unlike DetailLoadTask, this always creates a new adapter: SignStatUAdapter with
		// signedUsers when loadCount is 0, and SignStatSAdapter with unsignUsers otherwise.
		if (activity.loadCount == 0) {
			activity.detailAdapter = new SignStatUAdapter(activity,
					activity.getApplicationContext());
			activity.statListView.setAdapter(activity.detailAdapter);
			activity.detailAdapter.setItems(activity.signedUsers);
		} else {
			activity.adapter = new SignStatSAdapter(activity,
					activity.getApplicationContext());
			activity.statListView.setAdapter(activity.adapter);
			activity.adapter.setItems(activity.unsignUsers);
		}
		activity.progressLayout.setVisibility(View.GONE);
		activity.progressDialog.dismiss();
		if (activity.stateFlag == 1) {
			// The flag is cleared before the task starts, so each time the flag is set only one
			// follow-up load runs.
			activity.stateFlag = 0;
			DetailLoadTask task = new DetailLoadTask(activity);
			task.execute();
		}
	}
}
