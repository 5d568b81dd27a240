/*
 * Opens MyClassCourseMainActivity for a tapped course row and passes the course's index as the
 * "position" extra.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyClassCourseItemClickListener implements AdapterView.OnItemClickListener {

	final MyClassCourseActivity activity;

	MyClassCourseItemClickListener(MyClassCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored when courses is null or empty, and on list row 0.
		if (activity.courses != null && activity.courses.size() != 0 && position > 0) {
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					MyClassCourseMainActivity.class);
			// List rows sit one ahead of courses, so row 3 maps to course index 2.
			intent.putExtra("position", position - 1);
			activity.startActivity(intent);
		}

	}
}
