/*
 * On each message, shows either the list or the empty-state view depending on whether messages is
 * non-empty. It then binds a new MessageMainAdapter over the current messages and starts a
 * LoadMessagesTask.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapter.MessageMainAdapter;

class MessageListHandler extends Handler {
    final MessageActivity activity;

    MessageListHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activity.messages.size() > 0) {
            this.activity.noDataView.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
        } else {
            this.activity.noDataView.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
        }

        this.activity.adapter = new MessageMainAdapter(this.activity, this.activity.messages);
        this.activity.listView.setAdapter(this.activity.adapter);

        // That task reloads messages in the background and then calls updateViews.
        new LoadMessagesTask(this.activity).execute(new Void[0]);
    }
}
