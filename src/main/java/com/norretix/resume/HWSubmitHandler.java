/*
 * Finishes a homework submission on the main thread. The outcome is read from the activity's
 * submitting field, not from the message, so the background work must set that field before
 * sending. On success it removes the local record keyed by course id and homework id, writes an
 * isSuccess marker to preferences and closes. On failure it shows an alert and unlocks the submit
 * and return buttons.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.DatabaseOps;
import utility.DialogUtils;

class HWSubmitHandler extends Handler {
    final MyClassCourseHWSubmitActivity activity;

    HWSubmitHandler(MyClassCourseHWSubmitActivity myClassCourseHWSubmitActivity) {
        this.activity = myClassCourseHWSubmitActivity;
    }

    public void handleMessage(Message message) {
        this.activity.progressDialog.dismiss();
        if (this.activity.submitting) {
            DatabaseOps.deleteByKey(this.activity.getApplicationContext(), this.activity.courseId, this.activity.hwId);
            Toast.makeText(this.activity, "作业提交成功!", Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor edit = this.activity.getSharedPreferences("HomeWorkSubmit", Context.MODE_PRIVATE).edit();
            edit.putString("isSuccess", "1");
            // RESULT_OK (-1) is set only if the commit succeeded, while finish runs regardless.
            if (edit.commit()) {
                this.activity.setResult(-1);
            }
            this.activity.finish();
            return;
        }
        DialogUtils.showAlertDialog(this.activity, "提示信息", "作业提交失败！", R.drawable.logo);
        this.activity.submitButton.setClickable(true);
        this.activity.returnButton.setClickable(true);
    }
}
