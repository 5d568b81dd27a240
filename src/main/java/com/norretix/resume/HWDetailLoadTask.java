/*
 * Loads one homework's detail on a worker thread and posts whatever Homework the API returns as
 * the message obj to the activity's handler.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.CourseApi3;
import app.api.CourseApi;
import app.model.Homework;

class HWDetailLoadTask implements Runnable {
    final MyClassCourseHWDetailActivity activity;

    HWDetailLoadTask(MyClassCourseHWDetailActivity myClassCourseHWDetailActivity) {
        this.activity = myClassCourseHWDetailActivity;
    }

    public void run() {
        Homework homeworkDetail;
        // A flag below 3 uses CourseApi and 3 or above uses CourseApi3; for example flag 2 goes
        // through CourseApi.
        if (this.activity.flag < 3) {
            homeworkDetail = CourseApi.getHomeworkDetail(this.activity.homeWork.courseId, this.activity.homeWork.id);
        } else {
            homeworkDetail = CourseApi3.getHomeworkDetail(this.activity.homeWork.courseId, this.activity.homeWork.id);
        }
        Message obtainMessage = this.activity.handler.obtainMessage();
        obtainMessage.obj = homeworkDetail;
        obtainMessage.sendToTarget();
    }
}
