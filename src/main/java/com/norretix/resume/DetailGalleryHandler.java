package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import utility.Validator;

/** 活动详情读取完成后显示内容 */
class DetailGalleryHandler extends Handler {
	final StuActivityDetailActivity activity;
	
	DetailGalleryHandler(StuActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (!activity.isLoaded || activity.activityItem.content == null) {
			Toast.makeText(activity.getApplicationContext(), "网络出错，请稍后再试...", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.recommendCountView.setText(activity.activityItem.clickCount);
		activity.contentView.loadDataWithBaseURL(null, Validator.fixImageSrc(activity.activityItem.content),
				"text/html", "utf-8", null);
	}
}
