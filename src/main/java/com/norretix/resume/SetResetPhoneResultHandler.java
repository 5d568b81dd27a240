/*
 * Turns the status in msg.arg1 from a phone reset request into a toast, after showing the OK
 * button again and hiding the status bar. Status 1 with the activity's resetting flag set counts
 * as success: IsRefresh is stored in the SetResetPhontActivity preferences, RESULT_OK is set if
 * that commits, and the activity finishes. Status 1 without the flag, 2 and 0 each get their own
 * failure text.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class SetResetPhoneResultHandler extends Handler {
    final SetResetPhoneActivity activity;

    SetResetPhoneResultHandler(SetResetPhoneActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int status = msg.arg1;

        // Any status other than 0, 1 or 2 leaves this empty, so the toast shows no text.
        String result = "";

        activity.okButton.setVisibility(View.VISIBLE);
        activity.statusBar.setVisibility(View.GONE);

        if (status == 1) {
            if (activity.resetting) {
                result = "重置签到手机成功!";

                // 处理回传信息
                SharedPreferences sp = activity.getSharedPreferences(
                        "SetResetPhontActivity", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("IsRefresh", "1");
                if (editor.commit()) {
                    // 设置回传参数
                    activity.setResult(Activity.RESULT_OK);
                }

                activity.finish();
            } else {
                result = "重置签到手机失败，请确认输入信息是否正确!";
            }
        } else if (status == 2) {
            result = "该时间段不能重置手机!";
        } else if (status == 0) {
            result = "重置签到手机失败，请确认网络连接后再试!";
        }

        Toast.makeText(activity.getApplicationContext(), result,
                Toast.LENGTH_SHORT).show();
    }
}
