/*
 * Holds the post types as parallel arrays, so values[i] is the code for labels[i].
 */
package com.norretix.resume;

// 帖子类型选择器
class TypePicker {
	TypePicker(MyClassCoursePostSendActivity a) {
		activity = a;
		values = new String[] { "1", "2" };
		labels = new String[] { "提问帖", "分享帖" };
	}

	String[] values;
	String[] labels;
	final MyClassCoursePostSendActivity activity;
}
