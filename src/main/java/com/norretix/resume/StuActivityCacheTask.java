package com.norretix.resume;

import android.os.AsyncTask;

import java.util.List;

import app.api.ActivityApi;
import app.db.ActivityRepository;
import app.model.ActivityItem;

class StuActivityCacheTask extends AsyncTask<List, Void, List> {
	final StuActivityActivity activity;
	
	StuActivityCacheTask(StuActivityActivity activity) {
		this.activity = activity;
	}
	
	// 读取缓存活动最新的点击数、评论数
	protected List doInBackground(List... params) {
		String ids = "";
		for (Object _item : params[0]) {
			ids += (ids.equals("") ? "" : ",") + ((ActivityItem) _item).id;
		}
		List counts = ActivityApi.getActivityCounts(ids);
		for (Object _item : counts) {
			ActivityItem item = (ActivityItem) _item;
			ActivityRepository.updateActivityCounts(activity.getApplicationContext(), item.id, item.clickCount, item.commentCount);
		}
		return counts;
	}
	
	protected void onPostExecute(List result) {
		super.onPostExecute(result);
		for (Object _item : result) {
			ActivityItem count = (ActivityItem) _item;
			for (ActivityItem item : activity.allItems) {
				if (item.id.equals(count.id)) {
					item.clickCount = count.clickCount;
					item.commentCount = count.commentCount;
				}
			}
		}
		if (activity.adapter != null)
			activity.refreshDisplay();
	}
}
