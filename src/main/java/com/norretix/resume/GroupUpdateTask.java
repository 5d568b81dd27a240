/*
 * Runs on a worker thread to send the new group content through CourseApi3 for the courseId and id
 * of the activity's groupInfo, then posts the integer result as arg1 and the sent text as obj to
 * the activity's handler.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.CourseApi3;

class GroupUpdateTask implements Runnable {
    final MyClassCourseGroupUpdateActivity activity;
    private String content;

    public GroupUpdateTask(MyClassCourseGroupUpdateActivity myClassCourseGroupUpdateActivity, String str) {
        this.activity = myClassCourseGroupUpdateActivity;
        this.content = str;
    }

    public void run() {
        int modifyGroupByStudent = CourseApi3.modifyGroupByStudent(this.activity.groupInfo.courseId, this.activity.groupInfo.id, this.content);
        Message obtainMessage = this.activity.handler.obtainMessage();
        obtainMessage.arg1 = modifyGroupByStudent;
        obtainMessage.obj = this.content;
        obtainMessage.sendToTarget();
    }
}
