/*
 * Loads problem types with argument 0 and then messages the activity's handler, which does every
 * UI update.
 */
package com.norretix.resume;

class ProblemTypeLoadTask implements Runnable {
    final ProblemTypeActivity activity;

    ProblemTypeLoadTask(ProblemTypeActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        activity.loadProblemTypes(0);
        activity.handler.obtainMessage().sendToTarget();
    }
}
