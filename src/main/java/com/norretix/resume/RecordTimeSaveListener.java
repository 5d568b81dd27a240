/*
 * Writes isSuccess "1" and the selected record time to the ClassAttendanceRecordTime preferences,
 * then closes the screen.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * 成员职责：保存选中的记录时间并返回结果码。
 */
class RecordTimeSaveListener implements View.OnClickListener {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceRecordTimeActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	RecordTimeSaveListener(
			final ClassAttendanceRecordTimeActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void onClick(final View view) {
		SharedPreferences shared = activity.getSharedPreferences(
				"ClassAttendanceRecordTime", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("isSuccess", "1");
		editor.putString("selRecordTime",
				activity.selectedRecordTime);
		// commit writes synchronously and returns false on failure; RESULT_OK is set only after a
		// successful write, and the activity finishes either way.
		if (editor.commit()) {
			activity.setResult(Activity.RESULT_OK);
		}
		activity.finish();
	}
}
