/*
 * Opens an attendance page from the timetable selection screen, choosing the target by the session
 * user type. A type of "1" goes to ClassAttendanceMineActivity with the course name and cached
 * semester, and any other value goes to ClassAttendanceActivity with the selected position and
 * type 1. Either branch finishes the current activity after starting the next one, so pressing
 * back does not return to it.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

import app.model.CacheType;
import app.model.UserSession;

/**
 * 签到点击事件监听器
 */
class AttendanceClickListener implements View.OnClickListener {
    // 引用外部Activity
    final AppSchTimeableSelActivity activity;

    // 构造函数
    AttendanceClickListener(AppSchTimeableSelActivity activity) {
        this.activity = activity;
    } // end of AttendanceClickListener constructor

    @Override
    public void onClick(View v) {
        // 根据用户类型跳转到不同的签到页面
        if (UserSession.userType.equals("1")) {
            Intent intent = new Intent();
            // The application context only names the component here; startActivity is still called
            // on the activity itself, so no new-task flag is needed.
            intent.setClass(activity.getApplicationContext(), ClassAttendanceMineActivity.class);
            intent.putExtra("CourseTableName", activity.course.courseName);
            intent.putExtra("Semester", CacheType.semester);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), ClassAttendanceActivity.class);
            intent.putExtra("position", activity.position);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
            activity.finish();
        }
    } // end of onClick method

} // end of AttendanceClickListener class
