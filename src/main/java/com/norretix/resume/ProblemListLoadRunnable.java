package com.norretix.resume;

class ProblemListLoadRunnable implements Runnable {

	final ProblemListActivity activity;

	ProblemListLoadRunnable(ProblemListActivity paramProblemListActivity) {
		this.activity = paramProblemListActivity;
	}

	public void run() {
		activity.loadProblems();
		activity.loadHandler.obtainMessage().sendToTarget();
	}
}
