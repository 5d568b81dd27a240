/*
 * Holds arrays for one picker; ChoiceDialogListener reads names at the clicked index as the stored
 * value.
 */
package com.norretix.resume;

/**
 * 成员职责：临时存放学期/课程下拉框选项与展示名称。
 */
class OptionHolder {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;
	String[] names;
	String[] values;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	OptionHolder(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}
}
