/*
 * Reports the result of adding a note. When arg1 equals 1 it shows a toast and closes the activity
 * with RESULT_OK; any other value shows a failure alert. Both paths dismiss the progress dialog
 * first.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import utility.DialogUtils;

class NoteInsertHandler extends Handler {
    final MyClassCourseNoteInsertActivity activity;

    NoteInsertHandler(MyClassCourseNoteInsertActivity myClassCourseNoteInsertActivity) {
        this.activity = myClassCourseNoteInsertActivity;
    }

    public void handleMessage(Message message) {
        if (message.arg1 == 1) {
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "新增笔记成功!", Toast.LENGTH_SHORT).show();
            this.activity.setResult(-1);
            this.activity.finish();
        } else {
            this.activity.progressDialog.dismiss();
            DialogUtils.showAlertDialog(this.activity, "提示信息", "新增笔记失败！", R.drawable.logo);
        }
        // The send button is made clickable again on both paths, including after finish on
        // success.
        this.activity.sendButton.setClickable(true);
    }
}
