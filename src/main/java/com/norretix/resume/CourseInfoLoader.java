/*
 * Refreshes the cached semester name and dates when any of them is empty: fetches the semester
 * list, saves it, reads back the current semester and copies its name, begin and end dates into
 * CacheType. It then posts to readDataHandler whether or not a fetch was needed.
 */
package com.norretix.resume;

import app.api.AppDataService;
import app.db.RecordRepository;
import app.model.CacheType;
import app.model.CourseInfo;

import java.util.List;

/**
 * 成员职责：加载当前学期信息并缓存至本地。
 */
class CourseInfoLoader implements Runnable {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	CourseInfoLoader(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	@Override
	public void run() {
	    if (CacheType.semester.length() == 0
	            || CacheType.startDate.length() == 0
	            || CacheType.endDate.length() == 0) {
	        List courses = AppDataService.getSemesters();
	        // A null or empty result leaves the cache empty, so the next run tries again.
	        if (courses != null && courses.size() > 0) {
	            RecordRepository.saveSemesters(
	                    activity.getApplicationContext(), courses);
	            CourseInfo course = RecordRepository
	                    .loadCurrentSemester(activity.getApplicationContext());
	            if (course != null) {
	                CacheType.semester = course.name;
	                CacheType.startDate = course.beginDate;
	                CacheType.endDate = course.endDate;
	            }
	        }
	    }
	    activity.readDataHandler.obtainMessage().sendToTarget();
	}
}
