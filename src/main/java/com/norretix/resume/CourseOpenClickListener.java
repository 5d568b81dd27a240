/*
 * Opens ClassCourseActivity with an explicit intent; startActivity is called on the activity
 * itself, so no new-task flag is needed.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

/**
 * 成员职责：点击后跳转到班级课程页。
 */
class CourseOpenClickListener implements View.OnClickListener {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final AppMainActivity activity;

	CourseOpenClickListener(final AppMainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(final View clickedView) {
		Intent courseIntent = new Intent();
		courseIntent.setClass(
				activity.getApplicationContext(), ClassCourseActivity.class);
		activity.startActivity(courseIntent);
	}
}
