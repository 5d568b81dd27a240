/*
 * Runs startup work for AppStart and then opens the login screen with isLogout set to "0". It
 * reads a saved push token into pendingAction, copies a non-empty token into PushConfig, and
 * registers with the push SDK. It then waits six seconds when no token was stored, finishes any
 * running MainHomeActivity instance, and starts the background service before launching the login
 * activity.
 */
package com.norretix.resume;

import android.content.Intent;

import com.tencent.android.tpush.XGPushManager;
import app.db.PushTokenStore;
import app.model.PushConfig;
import socket.udp.ServiceController;

/**
 * 启动完成后跳转登录页的 Runnable。
 */
class StartupRunnable implements Runnable {

    // 引用外部 Activity
    final AppStart activity;

    // 构造函数
    StartupRunnable(AppStart activity) {
        this.activity = activity;
    } // end of StartupRunnable constructor

    // 执行启动逻辑
    @Override
    public void run() {
        try {
            // A failing read is ignored, leaving pendingAction at its earlier value, which must be
            // non-null for the length checks below.
            activity.pendingAction = PushTokenStore.getToken(activity);
        } catch (Exception e) {
        }

        if (activity.pendingAction.length() > 0) {
            PushConfig.token = activity.pendingAction;
        }

        // 启动信鸽
        XGPushManager.registerPush(activity.getApplicationContext());

        if (activity.pendingAction.length() == 0) {
            try {
                // Only the no-token path pauses, for 6000 ms, blocking whatever thread runs this
                // before the login screen opens.
                Thread.sleep(6000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }

        // 关闭/结束主页
        if (MainHomeActivity.instance != null) {
            MainHomeActivity.instance.finish();
        }

        // 后台服务
        ServiceController.startService(activity);

        // 跳转到登录页
        Intent intent = new Intent(activity, MainLoginActivity.class);
        intent.putExtra("isLogout", "0");
        activity.startActivity(intent);
    } // end of run method
}
