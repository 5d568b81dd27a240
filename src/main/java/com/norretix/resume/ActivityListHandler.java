/*
 * Rebuilds the student activity list on the handler's thread after a page fetch: it copies
 * allItems into displayItems, attaches a new adapter, sets whether more data can load, and closes
 * the refresh and progress indicators.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.ActivityListAdapter;
import app.model.ActivityItem;

class ActivityListHandler extends Handler {
	final StuActivityActivity activity;
	
	ActivityListHandler(StuActivityActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		activity.displayItems.clear();
		for(ActivityItem item : activity.allItems) {
			activity.displayItems.add(item);
		}
		activity.adapter = new ActivityListAdapter(activity, activity.displayItems);
		// A result shorter than pageSize means no further page exists; for example, 7 items with
		// pageSize 10 turns load-more off.
		if(activity.displayItems.size() < activity.pageSize) {
			activity.pullListView.setHasMoreData(false);
		}else {
			activity.pullListView.setHasMoreData(true);
		}
		activity.listView.setAdapter(activity.adapter);
		activity.pullListView.onRefreshComplete();
		activity.progressDialog.dismiss();
		// A refresh task follows only when items are shown and loadedCount is still 0; loadMode 1
		// sends it into the refresh branch of onPostExecute.
		if(activity.displayItems.size() > 0 && activity.loadedCount == 0) {
			activity.loadMode = 1;
			new ActivityLoadTask(activity).execute();
		}
	}
}
