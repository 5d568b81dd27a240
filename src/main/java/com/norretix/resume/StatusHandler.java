/*
 * Shows connection status in MainHomeActivity's header based on the message payload.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StatusHandler extends Handler {
    final MainHomeActivity activity;

    StatusHandler(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must not be null; "0" shows the progress bar and the connecting text, and any
        // other value hides the bar and restores the common_message string.
        if (msg.obj.toString().equals("0")) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.headerInfoView.setText("连接中...");
        } else {
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.headerInfoView.setText(this.activity.getResources()
                .getString(R.string.common_message));
        }
    }
}
