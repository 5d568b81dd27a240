/*
 * Tapping a row copies its recordTime entry into selectedRecordTime and redraws the list with
 * notifyDataSetChanged.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 成员职责：点击切换选中的记录时间。
 */
class RecordTimeItemClickListener implements
		AdapterView.OnItemClickListener {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceRecordTimeActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	RecordTimeItemClickListener(
			final ClassAttendanceRecordTimeActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// A row whose map lacks recordTime selects the empty string rather than null, so saving
		// then stores an empty value.
		activity.selectedRecordTime = ((Map) activity.records
				.get(position)).containsKey("recordTime") ? (String) ((Map) activity.records
				.get(position)).get("recordTime")
				: "";
		activity.recordAdapter.notifyDataSetChanged();
	}
}
