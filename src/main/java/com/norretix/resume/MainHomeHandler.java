/*
 * Handler bound to MainHomeActivity whose handleMessage ignores every message; the stored activity
 * is never read here.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class MainHomeHandler extends Handler {
    final MainHomeActivity activity;

    MainHomeHandler(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Override handleMessage to do nothing
    }
}
