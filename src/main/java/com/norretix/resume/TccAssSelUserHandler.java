package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

/**
 * 用户列表读取完成
 */
class TccAssSelUserHandler extends Handler {

	final TCCAssSelUserActivity activity;

	TccAssSelUserHandler(TCCAssSelUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshList();
		activity.progressDialog.dismiss();
	}
}
