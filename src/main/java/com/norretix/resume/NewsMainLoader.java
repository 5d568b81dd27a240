/*
 * Runs the activity's fetchNews, then posts an empty message so the activity's handler can update
 * the screen.
 */
package com.norretix.resume;

class NewsMainLoader implements Runnable {
	final NewsMainActivity activity;
	NewsMainLoader(NewsMainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.fetchNews();
		activity.handler.obtainMessage().sendToTarget();
	}
}
