/*
 * Runs when a page load finishes: recomputes the counts, binds a new adapter over the activity's
 * records, ends the pull-to-refresh and dismisses the progress dialog. On the first page only, it
 * sets mode to 1, starts a RefreshTask and advances pageNo, so the follow-up refresh starts once.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.AttendanceDetailAdapter;

/**
 * 成员职责：更新统计并重建考勤列表，首次加载时再触发一次刷新。
 */
class AdapterRefreshHandler extends Handler {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	AdapterRefreshHandler(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void handleMessage(final android.os.Message message) {
		activity.updateCounts();
		activity.adapter = new AttendanceDetailAdapter(
				activity.getApplicationContext(), activity.records);
		activity.listView.setAdapter(activity.adapter);
		activity.pullDownList.onRefreshComplete();
		activity.progressDialog.dismiss();
		if (activity.pageNo == 1) {
			activity.mode = 1;
			new RefreshTask(activity).execute();
			activity.pageNo += 1;
		}
	}
}
