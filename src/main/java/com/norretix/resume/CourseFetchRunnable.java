/*
 * Loads courses with argument "0" on whatever thread runs this job, then posts an empty message to
 * the activity's refreshHandler.
 */
package com.norretix.resume;

/**
 * 加载课程列表信息异步处理类
 */
class CourseFetchRunnable implements Runnable {
	/** 外部以列表Activity */
	final ClassCourseActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部以列表Activity
	 */
	CourseFetchRunnable(ClassCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取课程列表信息
	 */
	public void run() {
		this.activity.loadCourses("0");
		// The message is posted only after loadCourses returns, so the handler runs after the load
		// has finished.
		this.activity.refreshHandler.obtainMessage().sendToTarget();
	}
}
