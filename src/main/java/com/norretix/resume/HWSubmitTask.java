/*
 * Submits the student's homework on a worker thread from the activity's ids, type and trimmed
 * group and content fields, stores the success flag in submitting, then signals the handler with
 * an empty message.
 */
package com.norretix.resume;

import app.api.CourseApi;

class HWSubmitTask implements Runnable {
    final MyClassCourseHWSubmitActivity activity;

    HWSubmitTask(MyClassCourseHWSubmitActivity myClassCourseHWSubmitActivity) {
        this.activity = myClassCourseHWSubmitActivity;
    }

    public void run() {
        this.activity.submitting = CourseApi.submitStudentHomework(this.activity.hwId, this.activity.courseId, this.activity.hwType, this.activity.groupEdit.getText().toString().trim(), this.activity.contentEdit.getText().toString().trim());
        // On success the local homework copy takes the sent content and its state is set to
        // submitted.
        if (this.activity.submitting) {
            this.activity.homeWork.submissionContent = this.activity.contentEdit.getText().toString().trim();
            this.activity.homeWork.state = "已提交";
        }
        this.activity.handler.obtainMessage().sendToTarget();
    }
}
