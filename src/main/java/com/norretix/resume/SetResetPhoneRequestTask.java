/*
 * Sends the reset-phone request off the UI thread and reports back through the activity's handler
 * in arg1. The code is 0 if the period check returns an empty string. It is 1 if the trimmed reply
 * is "true", and only then is resetPhone called with its result stored in resetting. Any other
 * reply gives 2.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.UserApi;

class SetResetPhoneRequestTask implements Runnable {
    final SetResetPhoneActivity activity;

    SetResetPhoneRequestTask(SetResetPhoneActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        Message result = activity.handler.obtainMessage();

        String checkPeriod = UserApi.checkResetPhonePeriod();

        if (checkPeriod.length() == 0) {
            result.arg1 = 0;
        } else if (checkPeriod.trim().equals("true")) {
            activity.resetting = UserApi.resetPhone(activity.deviceId,
                    activity.phoneNumber);

            result.arg1 = 1;
        } else {
            result.arg1 = 2;
        }

        result.sendToTarget();
    }
}
