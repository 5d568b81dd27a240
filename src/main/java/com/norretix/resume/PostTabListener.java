/*
 * Switches the detail screen to the posts list (listType 0). It shows the content area, reattaches
 * the kept post adapter and sets load-more from the last loaded count.
 */
package com.norretix.resume;

import android.view.View;

class PostTabListener implements android.view.View.OnClickListener {
	PostTabListener(MyClassCoursePostDetailActivity a) {
		activity = a;
	}
	public void onClick(View v) {
		activity.listType = 0;
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.selectTab(0);
		activity.listView.setAdapter(activity.postAdapter);
		if (activity.loadedCount < activity.pageSize)
			activity.pullDownListView.setLoadMoreEnabled(false);
		else
			activity.pullDownListView.setLoadMoreEnabled(true);
	}

	final MyClassCoursePostDetailActivity activity;
}
