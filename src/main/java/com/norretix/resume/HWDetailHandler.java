/*
 * Shows a fetched homework on the detail screen. A null object gives a network-error toast and
 * leaves the screen unchanged; otherwise the homework is stored on the activity, bound to the
 * views and its files listed.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.model.Homework;

class HWDetailHandler extends Handler {
    final MyClassCourseHWDetailActivity activity;

    HWDetailHandler(MyClassCourseHWDetailActivity myClassCourseHWDetailActivity) {
        this.activity = myClassCourseHWDetailActivity;
    }

    public void handleMessage(Message message) {
        Homework homework = (Homework) message.obj;
        if (homework == null) {
            Toast.makeText(this.activity.getApplicationContext(), "网络出错，请稍后再试...", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.homeWork = homework;
        this.activity.bindData(this.activity.homeWork);
        // The submit section is set up only when the activity's flag is below 3: for example, flag
        // 2 sets it up and flag 3 does not.
        if (this.activity.flag < 3) {
            this.activity.setupSubmit(this.activity.homeWork);
        }
        // A null or empty file list shows the label text and skips showFileList; otherwise the
        // label is hidden and the list is filled.
        if (this.activity.homeWork.files == null || this.activity.homeWork.files.size() == 0) {
            this.activity.filesLabelText.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.filesLabelText.setVisibility(View.GONE);
        this.activity.showFileList(this.activity.homeWork.files, this.activity.filesListView);
    }
}
