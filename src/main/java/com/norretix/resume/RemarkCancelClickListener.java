/*
 * Closes the remark page on click without calling setResult, so the caller receives the default
 * cancelled result unless one was set earlier.
 */
package com.norretix.resume;

import android.view.View;

/**
 * 点击事件监听类：备注选择
 */
class RemarkCancelClickListener implements View.OnClickListener {
	/** 外部以列表Activity */
	final ClassAttendanceRemarkActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部的Activity对象
	 */
	RemarkCancelClickListener(ClassAttendanceRemarkActivity activity) {
		this.activity = activity;
	}

	/**
	 * 取消备注
	 */
	public void onClick(View v) {
		this.activity.finish();
	}
}
