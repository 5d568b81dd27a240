package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.SignPlanOrgCheckAdapter;

/**
 * 班级列表读取完成，显示列表
 */
class TccAssSelClassHandler extends Handler {

	final TCCAssSelClassActivity activity;

	TccAssSelClassHandler(TCCAssSelClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.adapter == null) {
			activity.adapter = new SignPlanOrgCheckAdapter(activity);
			activity.listView.setAdapter(activity.adapter);
		}
		activity.saveSelection();
		activity.progressDialog.dismiss();
	}
}
