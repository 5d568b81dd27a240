package com.norretix.resume;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

class LeaveCreateImageGridAdapter extends BaseAdapter {
	final LeaveStudentCreateActivity activity;
	private LayoutInflater inflater;

	LeaveCreateImageGridAdapter(LeaveStudentCreateActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		activity.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_imageview)
				.showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_empty).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public int getCount() {
		return activity.imageItems.size();
	}

	public Object getItem(int position) {
		return activity.imageItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_multiphoto_item, null);
		}
		convertView.findViewById(R.id.chkItem).setVisibility(View.GONE);
		ImageView imagePreview = (ImageView) convertView.findViewById(R.id.imgMultiItem);
		String path = (String) ((Map) activity.imageItems.get(position)).get("imgPath");
		activity.imageLoader.displayImage("file://" + path, imagePreview, activity.displayOptions, null);
		return convertView;
	}
}
