/*
 * Background job that fills the activity's records through loadRecords, then messages the
 * activity's handler to display them.
 */
package com.norretix.resume;

class SignControlDetailLoadRunnable implements Runnable {
    final SignControlDetailActivity activity;

    SignControlDetailLoadRunnable(SignControlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRecords();
        activity.handler.obtainMessage().sendToTarget();
    }
}
