/*
 * Background job that loads attendance with argument 0, then posts to loadHandler so the results
 * are bound on that handler's thread.
 */
package com.norretix.resume;

/**
 * 成员职责：在后台重新加载考勤详情并提交给列表刷新。
 */
class ReloadRunnable implements Runnable {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	ReloadRunnable(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void run() {
		activity.loadAttendance(0);
		activity.loadHandler.obtainMessage().sendToTarget();
	}
}
