/*
 * Runs activity.loadCourses on a background thread with the first string passed to execute. Then,
 * on the UI thread, it applies the activity's filter and ends the pull-to-refresh. The framework
 * callbacks only forward to the named helper methods.
 */
package com.norretix.resume;

import android.os.AsyncTask;

/**
 * 课程加载异步处理类
 */
class CourseLoadTask2 extends AsyncTask<String, String, Void> {
	/** 外部以列表Activity */
	final ClassCourseActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部以列表Activity
	 */
	CourseLoadTask2(ClassCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取课程列表信息
	 * 
	 * @return null
	 */
	protected Void loadCourses(String... params) {
		// Callers must pass at least one argument to execute, or this index throws.
		String index = params[0];

		// 异步加载数据过程中的处理
		this.activity.loadCourses(index);
		return null;
	}

	/**
	 * 显示结果
	 * 
	 * @param result
	 *            处理结果
	 */
	protected void finishLoading(Void result) {
		super.onPostExecute(result);
		// 应用按条件处理过滤器
		this.activity.applyFilter();
		// 更新列表内容
		this.activity.pullDownList.onRefreshComplete();
	}

	/**
	 * 进度更新，不做处理
	 * 
	 * @param values
	 *            进度信息
	 */
	protected void updateProgress(String... values) {
	}

	protected Void doInBackground(String[] objects) {
		return loadCourses(objects);
	}

	protected void onPostExecute(Void result) {
		finishLoading(result);
	}

	protected void onProgressUpdate(String[] values) {
		updateProgress(values);
	}
}
