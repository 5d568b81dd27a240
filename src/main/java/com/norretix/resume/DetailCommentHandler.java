package com.norretix.resume;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import app.model.ImageItem;
import imagehandler.CommonImageView;

/** 活动配图的缩略图列表 */
class DetailCommentHandler extends BaseAdapter {
	final StuActivityDetailActivity activity;
	
	DetailCommentHandler(StuActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	public int getCount() {
		return activity.replies.size();
	}
	
	public Object getItem(int position) {
		return activity.replies.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View view, ViewGroup parent) {
		CommonImageView imageView = new CommonImageView(activity, null);
		imageView.setLayoutParams(new Gallery.LayoutParams(160, 120));
		ImageItem item = (ImageItem) activity.replies.get(position);
		if (item.url != null && item.url.trim().length() > 1) {
			imageView.setTag(item.url);
			imageView.load(item.url.trim().substring(1), activity, 139876, 1);
		} else {
			imageView.setImageResource(R.drawable.ic_empty);
		}
		return imageView;
	}
}
