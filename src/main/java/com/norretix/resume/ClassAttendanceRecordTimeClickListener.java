/*
 * Click handler that opens the record-time picker for a result with request code 0. It passes the
 * course's dayOfWeek and weeks, plus the selected date.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

import utility.DateUtils;

class ClassAttendanceRecordTimeClickListener implements View.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceRecordTimeClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), ClassAttendanceRecordTimeActivity.class);
		intent.putExtra("selWeek", activity.course.dayOfWeek);
		// The selected date is sent as a yyyy-MM-dd string.
		intent.putExtra("SelRecordTime", DateUtils.formatDate(activity.selectedDate, "yyyy-MM-dd"));
		intent.putExtra("weeks", activity.course.weeks);
		activity.startActivityForResult(intent, 0);
		// This call follows startActivityForResult so that the top_down and bottom_down animations
		// apply to that transition.
		activity.overridePendingTransition(R.anim.top_down, R.anim.bottom_down);
	}

}
