/*
 * Background job for the first stats load. It loads tab 0, then messages the activity's handler to
 * display it.
 */
package com.norretix.resume;

class SignControlStatLoadRunnable implements Runnable {
    final SignControlStasticActivity activity;

    SignControlStatLoadRunnable(SignControlStasticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadTab(0);
        activity.handler.obtainMessage().sendToTarget();
    }
}
