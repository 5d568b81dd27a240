package com.norretix.resume;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

import utility.DateUtils;

class LeaveCreateDateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	final LeaveStudentCreateActivity activity;
	private EditText dateEdit;

	LeaveCreateDateClickListener(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		dateEdit = v.getId() == R.id.imgLeaveStuCreateBeginDate ? activity.beginDateEdit : activity.endDateEdit;

		activity.calendar = Calendar.getInstance();
		String value = dateEdit.getText().toString().trim();
		if (value.length() > 0) {
			activity.calendar.setTime(DateUtils.parseDate("yyyy-MM-dd", value));
		}
		new DatePickerDialog(activity, this, activity.calendar.get(Calendar.YEAR),
				activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	public void onDateSet(DatePicker view, int year, int month, int day) {
		activity.calendar.set(year, month, day);
		dateEdit.setText(DateUtils.formatDate(activity.calendar.getTime(), "yyyy-MM-dd"));
		// 日期改变后重新获取请假期间的课程
		activity.loadCourses();
	}
}
