package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import app.model.CourseInfo2;

class LeaveCreateCcItemClickListener implements AdapterView.OnItemClickListener {
	final LeaveStudentCreateActivity activity;
	
	LeaveCreateCcItemClickListener(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int pos,
			long id) {
		activity.hideKeyboard();

		CourseInfo2 course = (CourseInfo2) activity.selectedCourses
				.get(pos);

		boolean isExisted = false;
		int index = -1;
		for (Object item : activity.courseItems) {
			CourseInfo2 node = (CourseInfo2) item;
			index++;
			if (node.equals(course)) {
				isExisted = true;
				break;
			}
		}
		
		CheckBox chbCourse = (CheckBox) view
				.findViewById(R.id.chbLeaveCCItem);
		if (chbCourse != null) {
			chbCourse.setChecked(isExisted ? false : true);

			if (isExisted) {
				if (index != -1)
					activity.courseItems.remove(index);
			} else {
				activity.courseItems.add(course);
			}
		}
	}
}
