/*
 * Hides the keyboard and checks the pwdEdit input. If a network is connected, it installs a new
 * SetResetPhoneResultHandler on the activity and runs SetResetPhoneRequestTask on a pool thread.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.NetworkUtils;

class SetResetPhoneSubmitListener implements View.OnClickListener {
    final SetResetPhoneActivity activity;

    SetResetPhoneSubmitListener(SetResetPhoneActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View v) {
        activity.hideKeyboard();

        // The trimmed pwdEdit text is stored in phoneNumber. A blank value shakes the field with
        // an error instead of sending.
        activity.phoneNumber = activity.pwdEdit.getText().toString().trim();

        if (activity.phoneNumber.equals("")) {
            activity.shakeWithError(activity.pwdEdit, "请输入登录密码!");
        } else {
            if (NetworkUtils.isNetworkConnected(activity)) {

                activity.handler = new SetResetPhoneResultHandler(activity);

                ExecutorService executor = Executors.newFixedThreadPool(10);
                executor.submit(new SetResetPhoneRequestTask(activity));
                // shutdown stops new submissions, but the already submitted task still runs to
                // completion.
                executor.shutdown();
            } else {
                Toast.makeText(activity.getApplicationContext(), "网络未连接!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
