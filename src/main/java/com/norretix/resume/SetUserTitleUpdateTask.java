/*
 * Calls applySelection off the UI thread, then posts an empty message so the activity's handler
 * can update the screen.
 */
package com.norretix.resume;

class SetUserTitleUpdateTask implements Runnable {
    final SetUserTitleUpdateActivity activity;

    SetUserTitleUpdateTask(SetUserTitleUpdateActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        activity.applySelection();
        activity.handler.obtainMessage().sendToTarget();
    }
}
