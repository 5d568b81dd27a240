/*
 * Opens the homework submit screen on click, passing the homework's student type, id and course id
 * as the extras hwtype, hwid and courseid.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

import app.model.Homework;

class HWDetailSubmitListener implements View.OnClickListener {
    final MyClassCourseHWDetailActivity activity;
    private final Homework hw;

    HWDetailSubmitListener(MyClassCourseHWDetailActivity myClassCourseHWDetailActivity, Homework homework) {
        this.activity = myClassCourseHWDetailActivity;
        this.hw = homework;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity.getApplicationContext(), MyClassCourseHWSubmitActivity.class);
        intent.putExtra("hwtype", this.hw.studentType);
        intent.putExtra("hwid", this.hw.id);
        intent.putExtra("courseid", this.hw.courseId);
        // Request code 1 identifies this launch when the result comes back.
        this.activity.startActivityForResult(intent, 1);
    }
}
