/*
 * Reacts to the end of a sync: on success it deletes unflagged attendance rows, reports success
 * and recounts through ClassAttendanceStatsTask; otherwise it reports failure.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.DbQueries;

/**
 * 成员职责：同步完成后刷新提示并重新统计数据。
 */
class SyncResultHandler extends Handler {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	SyncResultHandler(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	@Override
	public void handleMessage(final android.os.Message message) {
	    if (activity.isSynced) {
	        DbQueries.deleteUnflaggedAttendance(activity.getApplicationContext());
	        Toast.makeText(activity, "同步成功!", Toast.LENGTH_LONG).show();
	        new ClassAttendanceStatsTask(activity).execute();
	    } else {
	        Toast.makeText(activity, "同步失败，请稍候再试!", Toast.LENGTH_LONG).show();
	    }
	    // Dismissed on both paths so the progress dialog never outlives the sync result.
	    activity.progressDialog.dismiss();
	}
}
