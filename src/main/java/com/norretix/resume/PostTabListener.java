package com.norretix.resume;

import android.view.View;

class PostTabListener implements android.view.View.OnClickListener {
	PostTabListener(MyClassCoursePostDetailActivity a) {
		activity = a;
	}
	public void onClick(View v) {
		activity.viewMode = 0;
		activity.tabBar.setVisibility(View.VISIBLE);
		activity.switchTab(0);
		activity.postList.setAdapter(activity.postAdapter);
		if (activity.loadedCount < activity.pageSize)
			activity.loadController.setLoadMoreEnabled(false);
		else
			activity.loadController.setLoadMoreEnabled(true);
	}

	final MyClassCoursePostDetailActivity activity;
}
