/*
 * Returns result code 6 with the intent given at construction and then closes the remark page.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

/**
 * 点击事件监听类：返回结果码6
 */
class RemarkCodeSixClickListener implements View.OnClickListener {
	/** 外部以列表Activity */
	final ClassAttendanceRemarkActivity activity;
	private final Intent intent;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部的Activity对象
	 * @param intent
	 *            返回值Intent对象
	 */
	RemarkCodeSixClickListener(ClassAttendanceRemarkActivity activity,
			Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	/**
	 * 返回结果码6并关闭页面
	 */
	public void onClick(View v) {
		// setResult comes before finish, because the result is delivered to the caller when the
		// activity finishes.
		this.activity.setResult(6, this.intent);
		this.activity.finish();
	}
}
