/*
 * Back button handler: finishes ClassAttendanceRecordTimeActivity without writing preferences or
 * setting a result, so the caller gets the default canceled result.
 */
package com.norretix.resume;

import android.view.View;

/**
 * 成员职责：关闭当前界面并返回上级页面。
 */
class RecordTimeFinishListener implements View.OnClickListener {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceRecordTimeActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	RecordTimeFinishListener(
			final ClassAttendanceRecordTimeActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
