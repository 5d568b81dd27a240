/*
 * Fills the course list header when a message arrives, then starts course loading. If the cached
 * semester, start date or end date is empty, it shows today's date and weekday and sets filterMode
 * to 1. If today lies inside the cached term, it appends the teaching week number and stores that
 * number in activity.weekIndex. Outside the term, it shows the date and weekday only.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import app.model.CacheType;
import utility.DateUtils;

/**
 * 处理课程列表页面加载头部信息显示异步处理完成消息类
 */
class CourseHeaderHandler extends Handler {
	/** 外部以列表Activity */
	final ClassCourseActivity activity;

	CourseHeaderHandler(ClassCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 显示头部信息
	 * 
	 * @param msg
	 *            消息对象
	 */
	@Override
	public void handleMessage(Message msg) {
		Date date = new Date();
		String currentDate = DateUtils.formatDate(date, "yyyy-MM-dd");

		if ((CacheType.semester.length() == 0)
				|| (CacheType.startDate.length() == 0) || (CacheType.endDate.length() == 0)) {
			this.activity.weekView.setText(DateUtils.formatDate(date, "yyyy年MM月dd日")
					+ " " + DateUtils.getWeekdayName(date));
			this.activity.filterMode = 1;
		} else {
			String sWeekBeginDate = CacheType.startDate;
			String sWeekEndDate = CacheType.endDate;

			// yyyy-MM-dd strings become yyyyMMdd integers, which compare in calendar order because
			// each field has a fixed width.
			int iWeekBeginDate = Integer.parseInt(sWeekBeginDate.replace("-", ""));
			int iWeekEndDate = Integer.parseInt(sWeekEndDate.replace("-", ""));
			int iToday = Integer.parseInt(currentDate.replace("-", ""));

			if ((iToday <= iWeekEndDate) && (iToday >= iWeekBeginDate)) {
				long span = 0;
				String weekDay = DateUtils.getWeekdayName(date);
				int weekIndex = DateUtils.chineseWeekdayToIndex(weekDay);
				DateUtils.addDays(date, 0 - weekIndex);
				Date endDate = DateUtils.addDays(date, 6 - weekIndex);

				// The term start is moved back by its own weekday index, so it lines up with the
				// weekday offsets used for endDate.
				Date beginDate = DateUtils.parseDate("yyyy-MM-dd", sWeekBeginDate);
				weekDay = DateUtils.getWeekdayName(beginDate);
				weekIndex = DateUtils.chineseWeekdayToIndex(weekDay);
				beginDate = DateUtils.addDays(
						DateUtils.parseDate("yyyy-MM-dd", sWeekBeginDate), 0 - weekIndex);

				// The whole days between the two dates, plus one, are integer-divided by 7: a
				// 13-day gap gives 14 / 7 = 2, shown as 第2周.
				span = (endDate.getTime() - beginDate.getTime()) / (1000 * 60 * 60 * 24);
				span++;
				span = span / 7;
				this.activity.weekIndex = Integer.parseInt(String.valueOf(span));

				String sWeek = DateUtils.formatDate(date, "yyyy年MM月dd日") + " "
						+ DateUtils.getWeekdayName(date) + "  第" + this.activity.weekIndex + "周";

				this.activity.weekView.setText(sWeek);
			} else {
				String sWeek = DateUtils.formatDate(date, "yyyy年MM月dd日") + " "
						+ DateUtils.getWeekdayName(date);

				this.activity.weekView.setText(sWeek);
			}
		}

		// Runs in every branch, after the header text and any filterMode change are set.
		this.activity.startLoading();
	}
}
