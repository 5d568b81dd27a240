package com.norretix.resume;

import android.view.View;

import adapter.CommonUserAdapter;

class ReplyTabListener implements android.view.View.OnClickListener {
	ReplyTabListener(MyClassCoursePostDetailActivity a) {
		activity = a;
	}
	public void onClick(View v) {
		activity.loadController.setLoadMoreEnabled(false);
		activity.clearPosts();
		activity.viewMode = 1;
		activity.tabBar.setVisibility(8);
		activity.switchTab(1);
		activity.userAdapter = new CommonUserAdapter(activity.getApplicationContext(), activity.supporters);
		activity.postList.setAdapter(activity.userAdapter);
	}

	final MyClassCoursePostDetailActivity activity;
}
