package com.norretix.resume;

/**
 * 读取用户列表
 */
class TccAssSelUserLoader implements Runnable {

	final TCCAssSelUserActivity activity;

	TccAssSelUserLoader(TCCAssSelUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadUsers();
		activity.handler.obtainMessage().sendToTarget();
	}
}
