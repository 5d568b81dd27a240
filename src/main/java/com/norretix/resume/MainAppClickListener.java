/*
 * Opens the course list through the main activity's openCourseList when clicked; it holds no state
 * besides the activity.
 */
package com.norretix.resume;

import android.view.View;

/**
 * 点击事件监听类：课程签到
 */
class MainAppClickListener implements View.OnClickListener {
	/** 外部以列表Activity */
	final AppMainActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部的Activity对象
	 */
	MainAppClickListener(AppMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 打开课程列表页面
	 */
	public void onClick(View v) {
		this.activity.openCourseList();
	}
}
