/*
 * Builds the grouped attendance adapter from the group names, group children, records and
 * recordTime, attaches it to the expandable list, and closes the refresh and progress indicators.
 * It then starts ClassAttendanceStatsTask and shows the pending-leave dialog only when
 * pendingLeaveCount is positive.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.AttendanceAdapter;

/**
 * 成员职责：创建考勤列表适配器并刷新展开状态。
 */
class AdapterSetupHandler extends Handler {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	AdapterSetupHandler(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	@Override
	public void handleMessage(final android.os.Message message) {
	    activity.adapter = new AttendanceAdapter(
	            activity.getApplicationContext(), activity.groupNames,
	            activity.groupChildren, activity.attendanceRecords,
	            activity.recordTime);
	    activity.attendanceList.setAdapter(activity.adapter);
	    // expandGroup(0) needs at least one group, so an empty list stays collapsed.
	    if (activity.adapter.getGroupCount() > 0) {
	        activity.attendanceList.expandGroup(0);
	    }
	    activity.pullDownList.onRefreshComplete();
	    activity.progressDialog.dismiss();
	    new ClassAttendanceStatsTask(activity)
	            .execute();
	    if (activity.pendingLeaveCount > 0) {
	        activity.showPendingLeaveDialog();
	    }
	}
}
