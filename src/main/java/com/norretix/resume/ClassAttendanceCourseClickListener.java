/*
 * Click handler that opens the course attendance detail screen. It passes the activity's current
 * coursePosition and courseType as the "position" and "type" extras.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class ClassAttendanceCourseClickListener implements View.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceCourseClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), ClassAttenCourseDetailActivity.class);
		intent.putExtra("position", activity.coursePosition);
		intent.putExtra("type", activity.courseType);
		activity.startActivity(intent);
	}

}
