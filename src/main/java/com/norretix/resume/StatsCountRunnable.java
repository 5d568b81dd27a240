/*
 * Resets the four counters, tallies attendanceRecords by absenceType, reads the day's status for
 * the first class from the database, and posts that status string to loadDataHandler as
 * message.obj.
 */
package com.norretix.resume;

import android.os.Message;

import app.db.DbQueries;
import app.model.AttendanceRecord2;
import app.model.Contact;
import utility.DateUtils;

import java.util.List;

/**
 * 成员职责：统计当日各类考勤数量并回填状态。
 */
class StatsCountRunnable implements Runnable {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	StatsCountRunnable(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	@Override
	public void run() {
	    activity.absentCount = 0;
	    activity.leaveCount = 0;
	    activity.lateCount = 0;
	    activity.earlyCount = 0;
	    // Status starts empty, so with no classes an empty string is sent rather than null.
	    String status = "";
	    if (activity.course.classes != null && activity.course.classes.size() > 0) {
	        status = DbQueries.queryStatus(
	                activity,
	                ((Contact) activity.course.classes
	                        .get(0)).id,
	                DateUtils.formatDate(activity.selectedDate, "yyyy-MM-dd"));
	    }
	    // Types "1" to "4" go to leave, late, early and absent in that order, and other values are
	    // not counted; types 1, 4, 4, 9 give leave 1 and absent 2.
	    for (AttendanceRecord2 element : (List<AttendanceRecord2>) activity.attendanceRecords) {
	        if (element.absenceType.equals("1")) {
	            activity.leaveCount++;
	        } else if (element.absenceType.equals("2")) {
	            activity.lateCount++;
	        } else if (element.absenceType.equals("3")) {
	            activity.earlyCount++;
	        } else if (element.absenceType.equals("4")) {
	            activity.absentCount++;
	        }
	    }
	    android.os.Message message = activity.loadDataHandler
	            .obtainMessage();
	    message.obj = status;
	    message.sendToTarget();
	}
}
