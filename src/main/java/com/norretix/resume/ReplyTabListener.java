/*
 * Switches the detail screen to the supporters list (listType 1). It hides the content area and
 * the keyboard, disables load-more and binds a new CommonUserAdapter over activity.supports.
 */
package com.norretix.resume;

import android.view.View;

import adapter.CommonUserAdapter;

class ReplyTabListener implements android.view.View.OnClickListener {
	ReplyTabListener(MyClassCoursePostDetailActivity a) {
		activity = a;
	}
	public void onClick(View v) {
		activity.pullDownListView.setLoadMoreEnabled(false);
		activity.hideSoftInput();
		activity.listType = 1;
		activity.contentLayout.setVisibility(View.GONE);
		activity.selectTab(1);
		activity.replyAdapter = new CommonUserAdapter(activity.getApplicationContext(), activity.supports);
		activity.listView.setAdapter(activity.replyAdapter);
	}

	final MyClassCoursePostDetailActivity activity;
}
