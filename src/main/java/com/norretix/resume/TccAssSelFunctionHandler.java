package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.CourseKnowledgeAdapter;

/**
 * 管理权限读取完成，显示可勾选的权限树
 */
class TccAssSelFunctionHandler extends Handler {

	final TCCAssSelFunctionActivity activity;

	TccAssSelFunctionHandler(TCCAssSelFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adapter = new CourseKnowledgeAdapter(activity, activity.items, activity.selectedItems, 1);
		activity.listView.setAdapter(activity.adapter);
		activity.pullListView.finishRefresh();
		activity.progressDialog.dismiss();
	}
}
