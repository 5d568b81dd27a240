/*
 * Click handler that closes ClassAttendanceMineActivity with finish, returning to the screen that
 * started it.
 */
package com.norretix.resume;

import android.view.View;

/**
 * 成员职责：返回上级页面。
 */
class MineFinishListener implements View.OnClickListener {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	MineFinishListener(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
