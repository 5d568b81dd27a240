/*
 * Handles the outcome of a message deletion on the main thread and reports it with a toast.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DeleteResultHandler2 extends Handler {
    final MessageActivity activity;

    DeleteResultHandler2(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The refreshing flag decides success here, and the list is reloaded with a new
        // LoadMessagesTask only on success.
        if (this.activity.refreshing) {
            Toast.makeText(this.activity, "删除成功", Toast.LENGTH_LONG).show();
            new LoadMessagesTask(this.activity).execute(new Void[0]);
        } else {
            Toast.makeText(this.activity, "删除失败", Toast.LENGTH_LONG).show();
        }
    }
}
