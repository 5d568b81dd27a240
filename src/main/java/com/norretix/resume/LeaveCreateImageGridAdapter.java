package com.norretix.resume;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.Map;

class LeaveCreateImageGridAdapter extends BaseAdapter {
	final LeaveStudentCreateActivity activity;
	private LayoutInflater inflater;

	LeaveCreateImageGridAdapter(LeaveStudentCreateActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		activity.imageLoader2 = new com.c.a.b.e_2().a(R.drawable.default_imageview)
				.b(R.drawable.ic_empty).c(R.drawable.ic_empty).b(true).c(false).d(true)
				.a(Bitmap.Config.RGB_565).a();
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
		activity.imageLoader.a("file://" + path, imagePreview, activity.imageLoader2, null);
		return convertView;
	}
}
