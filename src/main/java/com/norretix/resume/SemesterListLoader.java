/*
 * Fills courseRecords from the local semester-name query only while it is empty, reusing any
 * loaded list, then posts to updateHandler in either case; the caller picks the thread.
 */
package com.norretix.resume;

import app.db.AttendanceRepository;

/**
 * 成员职责：按需加载可选学期列表。
 */
class SemesterListLoader implements Runnable {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	SemesterListLoader(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void run() {
		if (activity.courseRecords.size() == 0) {
			activity.courseRecords = AttendanceRepository
					.loadSemesterNames(
							activity.getApplicationContext(), 0,
							"");
		}
		activity.updateHandler.obtainMessage().sendToTarget();
	}
}
