/*
 * Refills the semester cache for the timetable screen in the same way as the calendar. If the
 * cached semester name, start date or end date is empty, it downloads the semester list, saves it,
 * and copies the current semester from storage into CacheType. It then always signals loadHandler.
 * The end date written here is what NextWeekClickListener parses to stop paging past the term.
 */
package com.norretix.resume;

import app.api.AppDataService;
import app.db.RecordRepository;
import app.model.CacheType;
import app.model.CourseInfo;

import java.util.List;

/**
 * 课程表加载Runnable
 */
class LoadTimetableRunnable implements Runnable {
    final AppSchTimetableActivity activity;

    LoadTimetableRunnable(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of LoadTimetableRunnable constructor

    @Override
    public void run() {
        // 学期信息不完整时重新获取
        if (CacheType.semester.length() == 0 || CacheType.startDate.length() == 0 || CacheType.endDate.length() == 0) {
            List courseList = AppDataService.getSemesters();
            if (courseList != null && courseList.size() > 0) {
                RecordRepository.saveSemesters(activity.getApplicationContext(), courseList);
                // 加载当前学期信息
                CourseInfo cs2 = RecordRepository.loadCurrentSemester(activity.getApplicationContext());
                // A null current semester leaves the cache empty, so the check at the top succeeds
                // again on the next run.
                if (cs2 != null) {
                    CacheType.semester = cs2.name;
                    CacheType.startDate = cs2.beginDate;
                    CacheType.endDate = cs2.endDate;
                }
            }
        }
        // Posted whether or not anything was fetched, so the handler runs exactly once per call.
        activity.loadHandler.obtainMessage().sendToTarget();
    } // end of run method

} // end of LoadTimetableRunnable class
