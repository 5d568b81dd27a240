/*
 * Handles the result of a group-slogan update on the main thread. On success it closes the
 * activity with a success marker; on failure it re-enables the activity's buttons and shows an
 * alert. The progress dialog is dismissed first in every case. The handler writes into the
 * activity's groupInfo, so that field must be set before a message arrives.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import app.db.DatabaseOps;
import utility.DialogUtils;

class GroupUpdateHandler extends Handler {
    final MyClassCourseGroupUpdateActivity activity;

    GroupUpdateHandler(MyClassCourseGroupUpdateActivity myClassCourseGroupUpdateActivity) {
        this.activity = myClassCourseGroupUpdateActivity;
    }

    public void handleMessage(Message message) {
        this.activity.progressDialog.dismiss();
        // arg1 of 1 means success, 0 means a permission refusal, and any other value is a general
        // failure; only the two failure branches make the send and cancel buttons clickable again.
        if (message.arg1 == 1) {
            SharedPreferences.Editor edit = this.activity.getSharedPreferences("update", Context.MODE_PRIVATE).edit();
            edit.putString("isSuccess", "1");
            this.activity.groupInfo.slogan = (String) message.obj;
            DatabaseOps.deleteEntry(this.activity.getApplicationContext(), this.activity.groupInfo.id, this.activity.groupInfo.slogan);
            // The result is set to -1 (RESULT_OK) only when the preference commit returns true,
            // but the activity finishes either way.
            if (edit.commit()) {
                this.activity.setResult(-1);
            }
            this.activity.finish();
        } else if (message.arg1 == 0) {
            this.activity.sendButton.setClickable(true);
            this.activity.cancelButton.setClickable(true);
            DialogUtils.showAlertDialog(this.activity, "提示信息", "补充组信息失败，没有权限！", R.drawable.logo);
        } else {
            this.activity.sendButton.setClickable(true);
            this.activity.cancelButton.setClickable(true);
            DialogUtils.showAlertDialog(this.activity, "提示信息", "补充组信息失败！", R.drawable.logo);
        }
    }
}
