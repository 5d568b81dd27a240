/*
 * Off the UI thread, checks the device's sign-in phone and sends the result to the target of
 * resetTask. arg1 is 0 for an empty reply, 1 for a trimmed "true" and 2 otherwise. The reset
 * period is always fetched into obj, even for code 0.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.UserApi;

class SetResetPhoneStatusTask implements Runnable {
    final SetResetPhoneActivity activity;

    SetResetPhoneStatusTask(SetResetPhoneActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        Message result = activity.resetTask.obtainMessage();

        String signPhone = UserApi.checkSigninValidation(activity.deviceId);

        if (signPhone.length() == 0) {
            result.arg1 = 0;
        } else if (signPhone.trim().equals("true")) {
            result.arg1 = 1;
        } else {
            result.arg1 = 2;
        }

        result.obj = UserApi.getResetPhonePeriod();
        result.sendToTarget();
    }
}
