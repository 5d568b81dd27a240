/*
 * Checks the password, security-question and answer fields in that order and stops at the first
 * blank one, shaking that field with an error. When all three are filled and a network is
 * connected, it swaps the OK button for the status bar, installs a new SetResetSQResultHandler and
 * runs SetResetSQRequestTask on a pool thread.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.NetworkUtils;

class SetResetSQSubmitListener implements View.OnClickListener {
    final SetResetSQActivity activity;

    SetResetSQSubmitListener(SetResetSQActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboards();

        // All three values are read and trimmed into the activity before any check, so they are
        // updated even when validation fails.
        activity.inputAnswer = activity.answerEdit.getText().toString().trim();
        activity.inputPwd = activity.pwdEdit.getText().toString().trim();
        activity.inputQuestion = activity.questionEdit.getText().toString().trim();

        if (activity.inputPwd.equals("")) {
            activity.shakeWithError(activity.pwdEdit, "请输入登录密码!");
        } else if (activity.inputQuestion.equals("")) {
            activity.shakeWithError(activity.questionEdit, "请输入安全问题!");
        } else if (activity.inputAnswer.equals("")) {
            activity.shakeWithError(activity.answerEdit, "请输入安全问题答案!");
        } else {
            if (NetworkUtils.isNetworkConnected(activity)) {
                activity.okButton.setVisibility(View.GONE);
                activity.statusBar.setVisibility(View.VISIBLE);

                activity.handler = new SetResetSQResultHandler(activity);

                ExecutorService executor = Executors.newFixedThreadPool(10);
                executor.submit(new SetResetSQRequestTask(activity));
                // shutdown only refuses further submissions; the queued task still runs.
                executor.shutdown();
            } else {
                Toast.makeText(activity.getApplicationContext(), "网络未连接!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
