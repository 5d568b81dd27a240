package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import app.model.CacheType;

class LeaveStuMainHandler extends Handler {
	final LeaveStuMainActivity activity;

	LeaveStuMainHandler(LeaveStuMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.lastKey = CacheType.semester;
		activity.loadLeaves();
	}
}
