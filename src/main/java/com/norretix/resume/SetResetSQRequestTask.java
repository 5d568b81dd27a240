/*
 * Submits the entered password, question and answer through UserApi.setSecurityQA off the UI
 * thread, stores the returned flag in submitting, and then signals the activity's handler to read
 * it.
 */
package com.norretix.resume;

import app.api.UserApi;

class SetResetSQRequestTask implements Runnable {
    final SetResetSQActivity activity;

    SetResetSQRequestTask(SetResetSQActivity mainActivity) {
        this.activity = mainActivity;
    }

    // 改关键字标识的东西可以这样实现，通过后台异步加载，修改一个activity中的标识，
    // 再调用主线程的任务通知UI线程更新界面
    @Override
    public void run() {
        activity.submitting = UserApi.setSecurityQA(activity.inputPwd,
                activity.inputQuestion, activity.inputAnswer);
        activity.handler.obtainMessage().sendToTarget();
    }
}
