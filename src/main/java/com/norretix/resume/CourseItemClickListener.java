/*
 * Opens TeacherClassCourseMainActivity for a tapped course row and passes the course index as the
 * "position" extra.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CourseItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final TeacherClassCourseActivity activity;

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Row 0 and a null or empty course list start nothing; otherwise row 3 sends index 2.
		if (position < 1 || activity.courses == null || activity.courses.size() == 0) {
			return;
		} else {
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(), TeacherClassCourseMainActivity.class);
			//跳过标题行
			intent.putExtra("position", position - 1);
			activity.startActivity(intent);
		}
		
	}

	CourseItemClickListener(TeacherClassCourseActivity activity) {
		 this.activity = activity;
	}
}
