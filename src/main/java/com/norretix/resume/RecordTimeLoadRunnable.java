/*
 * Runs before the record time page loads and makes sure the semester cache is filled. If
 * CacheType.semester, startDate or endDate is empty, it fetches the semesters, saves them and
 * copies the current semester's name and dates into the cache. Afterwards it posts to the
 * activity's loadHandler.
 */
package com.norretix.resume;

import java.util.List;

import app.api.AppDataService;
import app.db.RecordRepository;
import app.model.CacheType;
import app.model.CourseInfo;

/**
 * 课程补录日期加载异步处理类
 */
class RecordTimeLoadRunnable implements Runnable {
	/** 外部以列表Activity */
	final ClassAttendanceRecordTimeActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部的Activity对象
	 */
	RecordTimeLoadRunnable(
			ClassAttendanceRecordTimeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载补录日期
	 */
	public void run() {
		if ((CacheType.semester.length() == 0)
				|| (CacheType.startDate.length() == 0) || (CacheType.endDate.length() == 0)) {
			List<CourseInfo> semesters = AppDataService.getSemesters();

			if ((semesters != null) && (semesters.size() > 0)) {
				RecordRepository
						.saveSemesters(this.activity.getApplicationContext(), semesters);

				CourseInfo semester = RecordRepository
						.loadCurrentSemester(this.activity.getApplicationContext());

				// Without a current semester the cache stays blank, so a later run fetches again.
				if (semester != null) {
					CacheType.semester = semester.name;
					CacheType.startDate = semester.beginDate;
					CacheType.endDate = semester.endDate;
				}
			}
		}

		// The message is sent whether or not the cache was filled, including when the fetch
		// returns null or an empty list.
		activity.loadHandler.obtainMessage().sendToTarget();
	}

}
