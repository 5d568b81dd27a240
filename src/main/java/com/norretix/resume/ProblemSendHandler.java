/*
 * Ends a problem submission by closing the progress dialog and re-enabling the send button, then
 * reads the outcome from the activity's pendingFlag, not from the message. A flag of 1 counts as
 * success: it stores isSuccess in the ProblemSend preferences, sets RESULT_OK only if that write
 * commits, and finishes the activity. Any other flag keeps the activity open with an alert.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import utility.DialogUtils;

class ProblemSendHandler extends Handler {
    final ProblemSendActivity activity;

    ProblemSendHandler(ProblemSendActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        activity.sendButton.setClickable(true);
        if (activity.pendingFlag == 1) {
            Toast.makeText(activity, "提交数据成功!", Toast.LENGTH_SHORT).show();

            SharedPreferences sp = activity.getSharedPreferences("ProblemSend",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("isSuccess", "1");
            if (editor.commit()) {
                // 设置回传参数
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        } else {
            DialogUtils.showAlertDialog(activity, "提示信息", "提交数据失败！",
                    R.drawable.logo);
        }
    }
}
