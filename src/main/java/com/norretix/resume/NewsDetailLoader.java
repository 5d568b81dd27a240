/*
 * Replaces the activity's news with the full item fetched by its id, then signals the handler to
 * render it. The news field must be non-null before this runs.
 */
package com.norretix.resume;

import app.api.NewsApi;

class NewsDetailLoader implements Runnable {
	final NewsDetailActivity activity;
	NewsDetailLoader(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
	
		this.activity.news = NewsApi
				.getNewsDetail(this.activity.news.id);
		this.activity.handler.obtainMessage().sendToTarget();
	}
}
