/*
 * Builds the list of make-up dates for the activity's chosen weekday and shows it, or closes the
 * activity if there are none. Without a cached semester, start date or end date, the list is
 * emptied. Otherwise a number of weeks is counted. For each week i whose character i in
 * activity.weeks is '1', a map is added holding recordWeek i + 1 and the date i weeks after the
 * first matching day. Each map is inserted at index 0, so the latest week comes first.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.model.CacheType;
import utility.DateUtils;

/**
 * 处理课程补录日期加载异步处理完成消息类
 */
class RecordTimeLoadHandler extends Handler {
	/** 外部以列表Activity */
	final ClassAttendanceRecordTimeActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部的Activity对象
	 */
	RecordTimeLoadHandler(ClassAttendanceRecordTimeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 显示补录日期列表
	 * 
	 * @param msg
	 *            消息对象
	 */
	@Override
	public void handleMessage(Message msg) {
		Date nowDateTime = new Date();
		String weekDay = DateUtils.getWeekdayName(nowDateTime);
		int weekIndex = DateUtils.chineseWeekdayToIndex(weekDay);
		int iWeek = Integer.parseInt(this.activity.selectedWeek);
		// Shifts today by iWeek - weekIndex - 1 days; the resulting date decides which branch
		// below runs.
		Date firstDate = DateUtils.addDays(nowDateTime, iWeek - weekIndex - 1);

		weekDay = DateUtils.getWeekdayName(firstDate);
		weekIndex = DateUtils.chineseWeekdayToIndex(weekDay);
		String weekFirstDate = DateUtils.formatDate(firstDate, "yyyy-MM-dd");
		String weekCnt = "";

		if ((CacheType.semester.length() == 0)
				|| (CacheType.startDate.length() == 0) || (CacheType.endDate.length() == 0)) {
			this.activity.records.clear();
		} else {// 显示课程补录记录日期
			String sWeekBeginDate = CacheType.startDate;
			String sWeekEndDate = CacheType.endDate;

			int iWeekBeginDate = Integer.parseInt(sWeekBeginDate.replace("-", ""));
			int iWeekEndDate = Integer.parseInt(sWeekEndDate.replace("-", ""));
			int iWeekFirstDate = Integer.parseInt(weekFirstDate.replace("-", ""));

			// When that day falls inside the term, only the weeks from the term start up to the
			// current week are counted.
			if ((iWeekFirstDate <= iWeekEndDate)
					&& (iWeekFirstDate >= iWeekBeginDate)) {// 补录时间选择本周
				firstDate = DateUtils.addDays(firstDate, 6 - weekIndex);
				Date date = DateUtils.parseDate("yyyy-MM-dd", sWeekBeginDate);
				weekDay = DateUtils.getWeekdayName(date);
				weekIndex = DateUtils.chineseWeekdayToIndex(weekDay);
				date = DateUtils.addDays(date, -weekIndex);

				// The day gap plus one is integer-divided by 7: a 20-day gap gives 21 / 7 = 3, so
				// weeks 1 to 3 are checked.
				long span = (firstDate.getTime() - date.getTime())
						/ (1000 * 60 * 60 * 24);
				span++;
				span = span / 7;

				weekCnt = String.valueOf(span);
				span = Integer.parseInt(weekCnt);

				firstDate = DateUtils.parseDate("yyyy-MM-dd", sWeekBeginDate);
				firstDate = DateUtils.addDays(firstDate, iWeek - weekIndex - 1);

				String sWeekly = this.activity.weeks;
				char[] weeklyFlag = sWeekly.toCharArray();

				// With weeks "101" and span 3, week 1 is added, then week 3 at index 0, so week 3
				// is listed first; weeks beyond the string's length are skipped.
				for (int i = 0; i < span; i++) {
					if ((weeklyFlag.length > i)
							&& (String.valueOf(weeklyFlag[i]).equals("1"))) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("recordWeek", String.valueOf(i + 1));
						map.put("recordTime",
								DateUtils.formatDate(DateUtils.addDays(firstDate, i * 7),
										"yyyy-MM-dd"));
						this.activity.records.add(0, map);
					}
				}
			} else {// 补录时间选择其他周
				// Outside the term, the span runs from the chosen weekday in the first term week
				// to the one in the last, covering every week of the term.
				Date date = DateUtils.parseDate("yyyy-MM-dd", sWeekBeginDate);
				weekDay = DateUtils.getWeekdayName(date);
				weekIndex = DateUtils.chineseWeekdayToIndex(weekDay);

				date = DateUtils.parseDate("yyyy-MM-dd", sWeekEndDate);
				weekDay = DateUtils.getWeekdayName(date);

				int weekIndex2 = DateUtils.chineseWeekdayToIndex(weekDay);

				Date beginDate = DateUtils.parseDate("yyyy-MM-dd", sWeekBeginDate);
				beginDate = DateUtils.addDays(beginDate, iWeek - weekIndex - 1);

				Date endDate = DateUtils.parseDate("yyyy-MM-dd", sWeekEndDate);
				endDate = DateUtils.addDays(endDate, iWeek - weekIndex2 - 1);

				long span = (endDate.getTime() - beginDate.getTime())
						/ (1000 * 60 * 60 * 24);
				span++;
				span = span / 7;
				weekCnt = String.valueOf(span);
				span = Integer.parseInt(weekCnt);

				String sWeekly = this.activity.weeks;
				char[] weeklyFlag = sWeekly.toCharArray();

				for (int i = 0; i < span; i++) {
					if ((weeklyFlag.length > i)
							&& (String.valueOf(weeklyFlag[i]).equals("1"))) {
						Map<String, String> map = new HashMap<String, String>();

						map.put("recordWeek", String.valueOf(i + 1));
						map.put("recordTime",
								DateUtils.formatDate(DateUtils.addDays(beginDate, i * 7),
										"yyyy-MM-dd"));
						this.activity.records.add(0, map);
					}
				}
			}
		}

		// An empty list closes the page instead of showing an empty adapter.
		if (this.activity.records.size() > 0) {
			this.activity.recordAdapter = new ClassAttendanceRecordTimeAdapter(
					this.activity, this.activity.getApplicationContext());
			this.activity.recordList
					.setAdapter(this.activity.recordAdapter);
		} else {
			this.activity.finish();
		}
	}
}
