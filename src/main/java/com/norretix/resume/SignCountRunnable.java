/*
 * Background job that sets pendingLeaveCount from the server for the first class on selectedDate,
 * formatted yyyyMMdd, or to 0 when there are no classes. It then loads records with argument 0 and
 * posts to refreshHandler, so both are set before that message is handled.
 */
package com.norretix.resume;

import app.api.CourseApi2;
import app.model.Contact;
import utility.DateUtils;

/**
 * 成员职责：查询当天课表的计数并加载考勤记录。
 */
class SignCountRunnable implements Runnable {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	SignCountRunnable(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	@Override
	public void run() {
	    if (activity.course.classes != null && activity.course.classes.size() > 0) {
	        activity.pendingLeaveCount = CourseApi2
	                .getCourseTableLeaveTimes(
	                        ((Contact) activity.course.classes.get(0)).id,
	                        DateUtils.formatDate(activity.selectedDate,
	                                "yyyyMMdd"));
	    } else {
	        activity.pendingLeaveCount = 0;
	    }
	    activity.loadRecords(0);
	    activity.refreshHandler.obtainMessage().sendToTarget();
	}
}
