/*
 * Fills the shared semester cache before the course list loads. If CacheType.semester, startDate
 * or endDate is empty, it fetches the semesters and stores them. It then reads back the current
 * semester and copies its name and dates into the cache. In either case it then posts to the
 * activity's loadHandler.
 */
package com.norretix.resume;

import java.util.List;

import app.api.AppDataService;
import app.db.RecordRepository;
import app.model.CacheType;
import app.model.CourseInfo;

/**
 * 更新课程列表信息异步处理类
 */
class CourseRefreshRunnable implements Runnable {
	/** 外部以列表Activity */
	final ClassCourseActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部以列表Activity
	 */
	CourseRefreshRunnable(ClassCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取并显示课程信息
	 */
	public void run() {
		// The cache is refreshed only when at least one field is blank; once all three are set,
		// AppDataService is not called.
		if ((CacheType.semester.length() == 0)
				|| (CacheType.startDate.length() == 0) || (CacheType.endDate.length() == 0)) {
			List<CourseInfo> semesters = AppDataService.getSemesters();

			if ((semesters != null) && (semesters.size() > 0)) {
				RecordRepository
						.saveSemesters(this.activity.getApplicationContext(), semesters);
				CourseInfo semester = RecordRepository
						.loadCurrentSemester(this.activity.getApplicationContext());

				// If no current semester is found, the cache stays blank and the next run tries
				// again.
				if (semester != null) {
					CacheType.semester = semester.name;
					CacheType.startDate = semester.beginDate;
					CacheType.endDate = semester.endDate;
				}
			}
		}

		this.activity.loadHandler.obtainMessage().sendToTarget();
	}
}
