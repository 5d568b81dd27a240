/*
 * Opens a date picker for the deadline field. The picker starts from the date already typed there,
 * or from today when the field is empty. DeadlineDateSetListener handles the chosen date.
 */
package com.norretix.resume;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

import utility.DateUtils;

public class DeadlineClickListener implements View.OnClickListener {

	final MyClassCoursePostSendActivity activity;
	public DeadlineClickListener(MyClassCoursePostSendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		Dialog dialog = null;
		switch (v.getId()) {
		case R.id.imgMCCPostSendDeadLine:
			String dateStr = activity.deadlineEdit.getText().toString().trim();
			if (dateStr.length() > 0) {
				// The typed text is parsed as yyyy-MM-dd into the activity's shared deadline
				// calendar.
				activity.deadline.setTime(DateUtils.parseDate("yyyy-MM-dd", dateStr));
			} else {
				activity.deadline = Calendar.getInstance();
			}
			// Calendar.MONTH is zero-based, which is the month form DatePickerDialog takes.
			dialog = new DatePickerDialog(activity, new DeadlineDateSetListener(
					this), activity.deadline.get(Calendar.YEAR), activity.deadline
					.get(Calendar.MONTH), activity.deadline.get(Calendar.DAY_OF_MONTH));
			break;
		}
		dialog.show();
	}

}
