/*
 * Loads problems through the activity and then posts to loadHandler, which updates the list once
 * loading has finished.
 */
package com.norretix.resume;

class ProblemListLoadRunnable implements Runnable {

	final ProblemListActivity activity;

	ProblemListLoadRunnable(ProblemListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.loadProblems();
		activity.loadHandler.obtainMessage().sendToTarget();
	}
}
