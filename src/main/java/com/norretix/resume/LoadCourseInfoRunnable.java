/*
 * Makes sure the cached semester name and date range are filled before the calendar's event list
 * is built. When any of the three cached strings is empty, it fetches all semesters, stores them
 * through RecordRepository, then reads back the current semester into CacheType. In every case it
 * ends by posting to queryHandler, the same handler the calendar signals after a date tap.
 */
package com.norretix.resume;

import app.api.AppDataService;
import app.db.RecordRepository;
import app.model.CacheType;
import app.model.CourseInfo;

import java.util.List;

/**
 * 课程信息加载Runnable
 */
class LoadCourseInfoRunnable implements Runnable {

    // 引用外部 Activity
    final AppSchCalendarActivity activity;

    // 构造函数
    LoadCourseInfoRunnable(AppSchCalendarActivity activity) {
        this.activity = activity;
    } // end of LoadCourseInfoRunnable constructor

    // 执行加载课程信息的具体逻辑
    @Override
    public void run() {
        // 学期信息不完整时重新加载
        boolean needLoadData = CacheType.semester.length() == 0 || CacheType.startDate.length() == 0 || CacheType.endDate.length() == 0;

        // One empty field is enough to refetch everything; all three fields must be non-null, or
        // length() throws before any fetch.
        if (needLoadData) {
            // 获取所有学期信息
            List courseList = AppDataService.getSemesters();

            // A null or empty server result leaves the cache unchanged, but the message is still
            // sent so the screen is not left waiting.
            if (courseList != null && courseList.size() > 0) {
                // 保存学期信息
                RecordRepository.saveSemesters(activity.getApplicationContext(), courseList);

                // 加载当前学期信息到缓存
                CourseInfo cs2 = RecordRepository.loadCurrentSemester(activity.getApplicationContext());
                // With no current semester stored, the cache stays empty and the next run
                // refetches the list.
                if (cs2 != null) {
                    CacheType.semester = cs2.name;
                    CacheType.startDate = cs2.beginDate;
                    CacheType.endDate = cs2.endDate;
                }
            }
        }

        // 发送消息通知Handler处理结果
        activity.queryHandler.obtainMessage().sendToTarget();
    } // end of run method
}
