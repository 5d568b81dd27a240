/*
 * Ignores the message content; any message closes the loading dialog and shows the fetched
 * positions.
 */
package com.norretix.tf;

import android.os.Handler;
import android.os.Message;

class PositionHandler extends Handler {
	final JYRecruitCompanyPositionActivity activity;

	PositionHandler(JYRecruitCompanyPositionActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		activity.showPositions();
	}
}
