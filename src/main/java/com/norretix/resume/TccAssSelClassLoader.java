package com.norretix.resume;

/**
 * 读取班级列表
 */
class TccAssSelClassLoader implements Runnable {

	final TCCAssSelClassActivity activity;

	TccAssSelClassLoader(TCCAssSelClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadClasses();
		activity.handler.obtainMessage().sendToTarget();
	}
}
