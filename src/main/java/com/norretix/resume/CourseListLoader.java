/*
 * Fills semesterRecords from the local course-name query only while it is empty, reusing any
 * loaded list, then posts to moreHandler in either case.
 */
package com.norretix.resume;

import app.db.AttendanceRepository;

/**
 * 成员职责：按需加载可选课程列表并通知界面。
 */
class CourseListLoader implements Runnable {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	CourseListLoader(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void run() {
		if (activity.semesterRecords.size() == 0) {
			activity.semesterRecords = AttendanceRepository
					.loadCourseNames(
							activity.getApplicationContext(), 0,
							"");
		}
		activity.moreHandler.obtainMessage().sendToTarget();
	}
}
