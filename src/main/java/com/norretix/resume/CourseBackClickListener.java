/*
 * Closes the course list activity when its back control is clicked; it only calls finish and sets
 * no result.
 */
package com.norretix.resume;

import android.view.View;

/**
 * 课程列表点击事件监听类：关闭课程列表界面
 */
class CourseBackClickListener implements View.OnClickListener {
	/** 外部以列表Activity */
	final ClassCourseActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部以列表Activity
	 */
	CourseBackClickListener(ClassCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 关闭课程列表页面
	 */
	public void onClick(View v) {
		this.activity.finish();
	}
}
