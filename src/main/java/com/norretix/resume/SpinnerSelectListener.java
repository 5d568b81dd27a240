/*
 * Dispatches filter spinner choices: 1 loads semester data through SemesterListHandler and
 * SemesterListLoader, 2 does the same with the course pair, and 3 sets mode to 0 and starts a
 * RefreshTask.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 成员职责：根据下拉框选择加载学期/课程列表或刷新数据。
 */
class SpinnerSelectListener implements
		AdapterView.OnItemSelectedListener {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	SpinnerSelectListener(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		if (position != 0) {
			if (position == 1) {
				activity.updateHandler = new SemesterListHandler(
						activity);
				ExecutorService pool = Executors.newFixedThreadPool(10);
				pool.submit(
						new SemesterListLoader(activity));
				// shutdown still lets the submitted loader finish; it only refuses new tasks.
				pool.shutdown();
			} else if (position == 2) {
				activity.moreHandler = new CourseListHandler(
						activity);
				ExecutorService pool = Executors.newFixedThreadPool(10);
				pool.submit(
						new CourseListLoader(activity));
				pool.shutdown();
			} else if (position == 3) {
				activity.mode = 0;
				new RefreshTask(activity).execute();
			}
		}
		// Resetting to 0 lets the same choice fire again, since the spinner reports only changed
		// selections; a position-0 call does no work.
		activity.filterSpinner.setSelection(0);
	}

	@Override
	public void onNothingSelected(
			final AdapterView<?> parent) {
	}
}
