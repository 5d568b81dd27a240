/*
 * Background job for the first load. It fetches list index 0 (today), then messages the activity's
 * handler to display it.
 */
package com.norretix.resume;

class SignControlLoadRunnable implements Runnable {
    final SignControlActivity activity;

    SignControlLoadRunnable(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadList(0);
        activity.handler.obtainMessage().sendToTarget();
    }
}
