package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

// 个人中心：主题/回复列表加载完成后刷新界面
class ForumHandler extends Handler {
	final MyClassCourseForumPCActivity activity;

	ForumHandler(MyClassCourseForumPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshTabAdapter();
		activity.pullDownList.onRefreshComplete();
		activity.progressDialog.dismiss();
	}
}
