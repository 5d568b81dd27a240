/*
 * Shows the reset-phone status on the UI thread: arg1 from SetResetPhoneStatusTask chooses the
 * status label and its colour, and msg.obj carries the allowed reset period.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class SetResetPhoneStatusHandler extends Handler {
    final SetResetPhoneActivity activity;

    SetResetPhoneStatusHandler(SetResetPhoneActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int status = msg.arg1;

        String statusText = "";

        // Code 1 gives a red "needs reset" label and code 2 a blue "no reset needed" label. Code 0
        // or any other code leaves the label empty and keeps its colour.
        if (status == 1) {
            statusText = "不一致，需重置";
            activity.statusText.setTextColor(activity.getResources().getColor(
                    R.color.common_red_title));
        } else if (status == 2) {
            statusText = "一致，不需要重置";
            activity.statusText.setTextColor(activity.getResources().getColor(
                    R.color.common_blue_title));
        } else if (status == 0) {
            statusText = "";
        }

        activity.statusText.setText(statusText);

        // The OK button is enabled only when the code is non-zero and the period text is
        // non-empty. Because of short-circuiting, code 0 never reads msg.obj.
        if (status == 0 || msg.obj.toString().length() == 0) {
            activity.periodText.setText("无法获得签到手机状态，请确认网络连接后再试!");
        } else {
            activity.periodText.setText("可重置手机时间段为："
                    + msg.obj.toString());
            activity.okButton.setEnabled(true);
        }
    }
}
