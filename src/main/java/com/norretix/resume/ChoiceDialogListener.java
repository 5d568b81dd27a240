/*
 * Handles a pick in the semester or course dialog: type 1 stores the picked value in semester, any
 * other type stores courseName and courseTableName. The view's label and tag then show the choice,
 * mode resets to 0 and loading restarts.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 成员职责：选择弹窗回调处理，更新筛选并触发刷新。
 */
class ChoiceDialogListener implements
		android.content.DialogInterface.OnClickListener {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;
	private final TextView view;
	private final OptionHolder options;
	private final int type;
	private final String[] names;

	/**
	 * 构造函数，保存外部Activity实例与弹窗选项。
	 */
	ChoiceDialogListener(final ClassAttendanceMineActivity outerActivity,
			final TextView targetView, final OptionHolder optionHolder, final int pickerType,
			final String[] displayNames) {
		this.activity = outerActivity;
		this.view = targetView;
		this.options = optionHolder;
		this.type = pickerType;
		this.names = displayNames;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The fields change only when the view already has a tag that differs from the picked
		// value; an untagged view still gets its label and tag but leaves the fields as they were.
		if (view.getTag() != null
				&& !view.getTag().toString()
						.equals(options.names[which])) {
			String value = options.names[which];
			if (type == 1) {
				activity.semester = value;
			} else {
				activity.courseName = names[which];
				activity.courseTableName = value;
			}
		}
		view.setText((type == 1 ? "学期：" : "课程：") + names[which]);
		view.setTag(options.names[which]);
		activity.mode = 0;
		activity.startLoading();
	}
}
