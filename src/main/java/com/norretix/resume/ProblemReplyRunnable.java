/*
 * Sends the reply text of ProblemDetailActivity to the server along with the problem id, creator
 * id and isReplyAllowed, and stores the boolean outcome in activity.loaded.
 */
package com.norretix.resume;

import app.api.ProblemApi;

class ProblemReplyRunnable implements Runnable {
	final ProblemDetailActivity activity;

	ProblemReplyRunnable(ProblemDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.loaded = ProblemApi.sendProblemReply(
				this.activity.problem.id, this.activity.replyContent,
				this.activity.problem.creatorId, this.activity.isReplyAllowed);
		// Posted after loaded is set, because ProblemDetailReplyHandler reads it to choose between
		// its success and failure branches.
		this.activity.replyHandler.obtainMessage().sendToTarget();
	}
}
