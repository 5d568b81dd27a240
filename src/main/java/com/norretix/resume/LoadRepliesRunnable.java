/*
 * Fetches the replies of the detail activity's current problem, stores them on the activity, and
 * then posts an empty message to the activity's dataHandler.
 */
package com.norretix.resume;

import app.api.ProblemApi;

class LoadRepliesRunnable implements Runnable {

	final ProblemDetailActivity activity;

	LoadRepliesRunnable(ProblemDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.replies = ProblemApi.getProblemReplies(this.activity.problem.id);
		// Sent only after replies is assigned, so the handler sees the new list when it runs.
		this.activity.dataHandler.obtainMessage().sendToTarget();
	}
}
