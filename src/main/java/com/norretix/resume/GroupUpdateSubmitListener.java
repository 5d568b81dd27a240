/*
 * Starts submitting the edited group slogan: trims the text, shows a progress dialog, installs a
 * new GroupUpdateHandler and runs GroupUpdateTask on a fresh two-thread pool, which reports back
 * through that handler.
 */
package com.norretix.resume;

import android.view.View;

import utility.DialogUtils;

import java.util.concurrent.Executors;

class GroupUpdateSubmitListener implements View.OnClickListener {
    final MyClassCourseGroupUpdateActivity activity;

    GroupUpdateSubmitListener(MyClassCourseGroupUpdateActivity myClassCourseGroupUpdateActivity) {
        this.activity = myClassCourseGroupUpdateActivity;
    }

    public void onClick(View view) {
        this.activity.hideKeyboard();
        // Both buttons stop taking taps while the submission runs.
        this.activity.sendButton.setClickable(false);
        this.activity.cancelButton.setClickable(false);
        String trim = this.activity.sloganEdit.getText().toString().trim();
        this.activity.executor = Executors.newFixedThreadPool(2);
        this.activity.progressDialog = DialogUtils.showProgressDialog(this.activity, "请稍后", "正在提交数据...");
        // The handler is set before the task is submitted because the task reads activity.handler
        // when it finishes.
        this.activity.handler = new GroupUpdateHandler(this.activity);
        this.activity.executor.submit(new GroupUpdateTask(this.activity, trim));
    }
}
