package com.norretix.resume;

class ProblemMySelfLoadRunnable implements Runnable {

	final ProblemMySelfActivity activity;

	ProblemMySelfLoadRunnable(
			ProblemMySelfActivity paramProblemMySelfActivity) {
		this.activity = paramProblemMySelfActivity;
	}

	public void run() {
		activity.loadProblems();
		activity.loadHandler.obtainMessage().sendToTarget();
	}
}
