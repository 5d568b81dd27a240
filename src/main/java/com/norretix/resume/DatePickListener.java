/*
 * Writes the date chosen in a picker dialog into the score form's date field as year-MM-dd.
 */
package com.norretix.resume;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickListener implements DatePickerDialog.OnDateSetListener {

	final TCCScoreSubmitActivity activity;

	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// DatePicker months are zero-based, so month 2 with day 5 becomes "03" and "05".
		String str2 = String.valueOf(month + 1);
		if (month + 1 < 10){
			str2 = "0" + str2;
		}
		String str3 = String.valueOf(dayOfMonth);
		if (dayOfMonth < 10){
			str3 = "0" + str3;
		}
		String str1 = year + "-" + str2 + "-" + str3;
		activity.dateEdit.setText(str1);
	}

	DatePickListener(TCCScoreSubmitActivity activity) {
		 this.activity = activity;
	}
}
