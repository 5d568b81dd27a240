/*
 * Runs on the UI thread after a detail load has been posted. It puts a new adapter over the
 * activity's sign-in list, shows the selected date and ends the pull-to-refresh. loadMode controls
 * a two-step load: a mode-0 result dismisses the progress dialog, switches to mode 1 and queues a
 * second DetailLoadRunnable. When that mode-1 result arrives, the mode goes back to 0.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import utility.DateUtils;

class DetailUpdateHandler extends Handler {

	DetailUpdateHandler(SignManageDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		activity.adapter = new DetailAdapter(activity, activity);
		activity.listView.setAdapter(activity.adapter);
		// 设置签到时间

		String time = DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", activity.selectedDate),
				"yyyy年MM月dd日");

		activity.messageView.setText(time);

		activity.pullDownList.onRefreshComplete();

        if (activity.loadMode == 0) {
            activity.progressDialog.dismiss();
        }
        
        // Each mode-0 pass starts exactly one follow-up load, and the follow-up only resets the
        // mode, so the cycle stops there.
        if(activity.loadMode == 0){
            activity.loadMode = 1;
            this.activity.executor.submit(new DetailLoadRunnable(activity));            
        }else{
            activity.loadMode = 0;            
        }
	}

	final SignManageDetailActivity activity;
}
