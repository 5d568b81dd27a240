/*
 * When a message arrives, copies allNews into displayedNews, builds a fresh adapter, decides
 * whether more pages exist, ends the refresh UI and dismisses the progress dialog. If there is
 * news but networkLoaded is still 0, it then starts a background refresh.
 */
package com.norretix.resume;

import android.os.Handler;

import adapter.NewsListAdapter;
import app.model.NewsItem;

class NewsMainHandler extends Handler {
	final NewsMainActivity activity;
	NewsMainHandler(NewsMainActivity activity) {
		super();
		this.activity = activity;
	}
	public void handleMessage(android.os.Message msg) {
		activity.displayedNews.clear();
		// Copying while holding the allNews lock stops other code that locks the same list from
		// changing it mid-copy.
		synchronized (activity.allNews) {
		for (NewsItem item : activity.allNews) {
			activity.displayedNews.add(item);
		}
		}
		activity.newsAdapter = new NewsListAdapter(activity,
				activity.displayedNews);
		// Fewer items than a page means there is no further page; for example, 7 items with a
		// pageSize of 10 turns load-more off.
		if (activity.displayedNews.size() < activity.pageSize) {
			activity.pullDownListView.setHasMore(false);
		} else {
			activity.pullDownListView.setHasMore(true);
		}
		activity.newsListView.setAdapter(activity.newsAdapter);
		activity.pullDownListView.onRefreshComplete();
		activity.progressDialog.dismiss();
		if (activity.allNews.size() > 0 && activity.networkLoaded == 0) {
			activity.refreshMode = 1;
			new NewsMainRefreshTask(activity).execute();
		}
	};
}
