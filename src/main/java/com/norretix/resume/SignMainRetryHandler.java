/*
 * On any message, this handler deactivates the current locating, restarts it with the argument
 * 30000L and tells the user that the position is being refreshed.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SignMainRetryHandler extends Handler {
    final SignMainActivity activity;

    SignMainRetryHandler(SignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.deactivate();
        activity.startLocating(30000L);
        Toast.makeText(activity, "正在刷新位置，请稍后再试...", Toast.LENGTH_LONG).show();
    }
}
