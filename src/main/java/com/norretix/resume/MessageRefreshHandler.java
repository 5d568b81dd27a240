/*
 * Reloads the message list whenever any message arrives, creating a new LoadMessagesTask each time
 * because an AsyncTask instance can execute only once.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class MessageRefreshHandler extends Handler {
    final MessageActivity activity;

    MessageRefreshHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        new LoadMessagesTask(this.activity).execute(new Void[0]);
    }
}
