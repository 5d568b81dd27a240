package com.norretix.resume;

import app.api.ProblemApi;

class LoadRepliesRunnable implements Runnable {

	final ProblemDetailActivity activity;

	LoadRepliesRunnable(ProblemDetailActivity paramProblemDetailActivity) {
		this.activity = paramProblemDetailActivity;
	}

	public void run() {
		this.activity.replies = ProblemApi.getProblemReplies(this.activity.problem.id);
		this.activity.dataHandler.obtainMessage().sendToTarget();
	}
}
