package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;

class LeaveCreateImageItemClickListener implements AdapterView.OnItemClickListener {
	final LeaveStudentCreateActivity activity;
	
	LeaveCreateImageItemClickListener(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int pos,
			long id) {
		activity.hideKeyboard();

		Intent intent = new Intent();
		intent.setClass(activity, ImagePagerActivity.class);
		ArrayList imagePaths = new ArrayList();

		for (Map map : (ArrayList<Map>) activity.imageItems) {
			String path = (String) map.get("imgPath");
			imagePaths.add(path);
		}

		intent.putExtra("Images", imagePaths);
		intent.putExtra("position", pos);

		activity.startActivity(intent);
	}
}
