/*
 * Loads attendance with argument 1 on a background thread, then on the UI thread recomputes the
 * counts and refreshes the list. AdapterRefreshHandler starts it once, after the first page is
 * shown.
 */
package com.norretix.resume;

import android.os.AsyncTask;

/**
 * 成员职责：刷新当前页的考勤数据并更新列表。
 */
class RefreshTask extends AsyncTask<Void, String, Void> {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	RefreshTask(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	protected Void refreshData(final Void... params) {
		activity.loadAttendance(1);
		return null;
	}

	protected void onRefreshDone(final Void result) {
		// The base onPostExecute does nothing, so this call only keeps the override chain.
		super.onPostExecute(result);
		activity.updateCounts();
		activity.refreshList();
	}

	protected void updateProgress(final String... values) {
	}

	@Override
	protected Void doInBackground(final Void... params) {
		return refreshData(params);
	}

	@Override
	protected void onPostExecute(final Void result) {
		onRefreshDone(result);
	}

	@Override
	protected void onProgressUpdate(final String... values) {
		updateProgress(values);
	}
}
