/*
 * Calls StudentRepository.updateContactEmail with the activity's lastStatus, keeps the returned
 * value in refreshing, then signals refreshHandler so it can act on that value.
 */
package com.norretix.resume;

import app.db.StudentRepository;

class DeleteMessageRunnable implements Runnable {
    final MessageActivity activity;

    DeleteMessageRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshing = StudentRepository.updateContactEmail(
            this.activity, this.activity.lastStatus);
        this.activity.refreshHandler.obtainMessage().sendToTarget();
    }
}
