package com.norretix.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/** 点击配图查看大图 */
class DetailPictureClickListener implements AdapterView.OnItemClickListener {
	final StuActivityDetailActivity activity;
	
	DetailPictureClickListener(StuActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, BigPictureActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("images", (Serializable) activity.replies);
		intent.putExtras(bundle);
		intent.putExtra("position", position);
		intent.putExtra("type", 1);
		activity.startActivity(intent);
	}
}
