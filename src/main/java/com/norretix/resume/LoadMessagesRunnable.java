/*
 * Replaces the activity's messages with a fresh loadMessages result while holding the old list's
 * monitor, then signals loadHandler.
 */
package com.norretix.resume;

class LoadMessagesRunnable implements Runnable {
    final MessageActivity activity;

    LoadMessagesRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        synchronized (this.activity.messages) {
            this.activity.messages = this.activity.loadMessages();
        }

        this.activity.loadHandler.obtainMessage().sendToTarget();
    }
}
