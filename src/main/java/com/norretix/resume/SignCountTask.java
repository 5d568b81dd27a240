/*
 * Does only the pending-leave lookup, as an AsyncTask: on the background thread it stores the
 * count for the first class and selectedDate, or 0 without classes. Nothing is posted afterwards,
 * so readers of pendingLeaveCount see the new value only when they next read it.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.CourseApi2;
import app.model.Contact;
import utility.DateUtils;

/**
 * 成员职责：后台查询当天课表的计数并保存到页面。
 */
class SignCountTask extends AsyncTask<Void, String, Void> {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	SignCountTask(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	protected Void computeSignCount(
	        final Void... params) {
	    // Only the first entry of course.classes is queried; with classes null or empty no network
	    // call is made.
	    if (activity.course.classes != null && activity.course.classes.size() > 0) {
	        activity.pendingLeaveCount = CourseApi2
	                .getCourseTableLeaveTimes(
	                        ((Contact) activity.course.classes.get(0)).id,
	                        DateUtils.formatDate(activity.selectedDate,
	                                "yyyyMMdd"));
	    } else {
	        activity.pendingLeaveCount = 0;
	    }
	    return null;
	}

	protected void postResult(final Void result) {
	    super.onPostExecute(result);
	}

	protected void updateProgress(final String... values) {
	}

	@Override
	protected Void doInBackground(final Void... params) {
	    return computeSignCount(params);
	}

	@Override
	protected void onPostExecute(final Void result) {
	    postResult(result);
	}

	@Override
	protected void onProgressUpdate(final String... values) {
	    updateProgress(values);
	}
}
