/*
 * Turns the activity's semesterRecords list into picker options and opens the picker on
 * courseView, or shows a toast when the list is empty.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 成员职责：用已加载的课程列表构建选项并弹出选择框。
 */
class CourseListHandler extends Handler {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	CourseListHandler(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void handleMessage(final android.os.Message message) {
		if (activity.semesterRecords.size() != 0) {
			int courseCount = activity.semesterRecords.size();
			// Arrays are one longer than the list because slot 0 pairs a blank name with the '全部'
			// value and list entry i lands in slot i+1, so three records give arrays of length
			// four.
			activity.courseOptions.names = new String[courseCount + 1];
			activity.courseOptions.values = new String[courseCount + 1];
			activity.courseOptions.names[0] = "";
			activity.courseOptions.values[0] = "全部";
			for (int i = 0; i < courseCount; i++) {
				activity.courseOptions.names[i + 1] =
						(String) activity.semesterRecords.get(i);
				activity.courseOptions.values[i + 1] =
						(String) activity.semesterRecords.get(i);
			}
			activity.showPicker(activity.courseOptions, "通知类型",
					activity.courseView, 2);
		} else {
			Toast.makeText(activity, "没有课程信息", Toast.LENGTH_SHORT).show();
		}
	}
}
