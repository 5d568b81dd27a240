/*
 * Opens the remark screen for a tapped student row, passing the index, number and name with flag
 * 1, and waits for its result under request code 2.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClassAttenControlStuItemClickListener implements AdapterView.OnItemClickListener {

	final ClassAttenControlStuActivity activity;
	
	ClassAttenControlStuItemClickListener(ClassAttenControlStuActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		// Position 0 is ignored and the rest shift down by one, so row 3 maps to students index 2;
		// taps do nothing while no students are loaded.
		if (position < 1 || activity.students == null || activity.students.size() == 0) return;
		
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), ClassAttendanceRemarkActivity.class);
		intent.putExtra("position", (position-1));
		intent.putExtra("userNo", activity.students.get(position-1).no);
		intent.putExtra("userName", activity.students.get(position-1).name);
		intent.putExtra("flag", 1);
		activity.startActivityForResult(intent, 2);
	}

}
