/*
 * Loads problems through ProblemMySelfActivity and then posts to its loadHandler, which updates
 * the list once loading has finished.
 */
package com.norretix.resume;

class ProblemMySelfLoadRunnable implements Runnable {

	final ProblemMySelfActivity activity;

	ProblemMySelfLoadRunnable(
			ProblemMySelfActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.loadProblems();
		activity.loadHandler.obtainMessage().sendToTarget();
	}
}
