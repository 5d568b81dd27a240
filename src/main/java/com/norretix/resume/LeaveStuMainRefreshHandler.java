package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class LeaveStuMainRefreshHandler extends Handler {
	final LeaveStuMainActivity activity;

	LeaveStuMainRefreshHandler(LeaveStuMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.bindList();
		activity.progressDialog.dismiss();

		if (activity.leaves.size() > 0 && activity.pageNo == 0) {
			activity.isRefresh = 1;

			LeaveStuMainLoadTask task = new LeaveStuMainLoadTask(activity);
			task.execute();
		}
	}
}
