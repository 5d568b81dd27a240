package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class StatusHandler extends Handler {
    final MainHomeActivity activity;

    StatusHandler(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage.obj.toString().equals("0")) {
            this.activity.progressBar.setVisibility(0);
            this.activity.headerInfoView.setText("连接中...");
        } else {
            this.activity.progressBar.setVisibility(8);
            this.activity.headerInfoView.setText(this.activity.getResources()
                .getString(R.string.common_message));
        }
    }
}
