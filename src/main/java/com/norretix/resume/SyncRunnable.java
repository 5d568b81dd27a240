/*
 * Uploads localRecords through CourseApi2 on the caller's thread and stores the result in isSynced
 * before posting to syncHandler, so the flag is set when that message is handled.
 */
package com.norretix.resume;

import app.api.CourseApi2;

/**
 * 成员职责：上传本地考勤记录并通知结果。
 */
class SyncRunnable implements Runnable {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	SyncRunnable(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	@Override
	public void run() {
	    activity.isSynced = CourseApi2.saveClassAttendances(activity.localRecords);
	    activity.syncHandler.obtainMessage().sendToTarget();
	}
}
