package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** 活动配图读取完成后显示图片列表 */
class DetailRefreshHandler2 extends Handler {
	final StuActivityDetailActivity activity;
	
	DetailRefreshHandler2(StuActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (activity.replies == null || activity.replies.size() == 0) {
			activity.gallery.setVisibility(View.GONE);
			return;
		}
		activity.gallery.setVisibility(View.VISIBLE);
		activity.galleryAdapter = new DetailCommentHandler(activity);
		activity.gallery.setAdapter(activity.galleryAdapter);
	}
}
