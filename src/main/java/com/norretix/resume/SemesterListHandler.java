/*
 * Turns the activity's courseRecords list into picker options and opens the picker on
 * semesterView, or shows a toast when the list is empty.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 成员职责：用已加载的学期列表构建选项并弹出选择框。
 */
class SemesterListHandler extends Handler {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	SemesterListHandler(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void handleMessage(final android.os.Message message) {
		if (activity.courseRecords.size() != 0) {
			int semesterCount = activity.courseRecords.size();
			// Slot 0 pairs a blank name with the '全部' value and entry i goes to slot i+1, so the
			// arrays are one longer than the list; two records give length three.
			activity.semesterOptions.names = new String[semesterCount + 1];
			activity.semesterOptions.values = new String[semesterCount + 1];
			activity.semesterOptions.names[0] = "";
			activity.semesterOptions.values[0] = "全部";
			for (int i = 0; i < semesterCount; i++) {
				activity.semesterOptions.names[i + 1] =
						(String) activity.courseRecords.get(i);
				activity.semesterOptions.values[i + 1] =
						(String) activity.courseRecords.get(i);
			}
			activity.showPicker(activity.semesterOptions, "学期",
					activity.semesterView, 1);
		} else {
			Toast.makeText(activity, "没有学期信息", Toast.LENGTH_SHORT).show();
		}
	}
}
