package com.norretix.resume;

// 个人中心：加载当前标签页的数据
class ForumDataRunnable implements Runnable {
	final MyClassCourseForumPCActivity activity;

	ForumDataRunnable(MyClassCourseForumPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadCurrentTab();
		activity.handler.obtainMessage().sendToTarget();
	}
}
