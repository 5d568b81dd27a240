/*
 * Copies the date picked in the begin-date dialog into the activity's begin-date field as
 * zero-padded year-month-day text.
 */
package com.norretix.resume;

import android.app.DatePickerDialog.OnDateSetListener;
import android.widget.DatePicker;

class BeginDateSetListener implements OnDateSetListener {
	final DateTimePickClickListener parent;
	
	BeginDateSetListener(DateTimePickClickListener parent) {
		this.parent = parent;
	}
	
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker months are zero-based, so 1 is added first; for example, monthOfYear 2 and
		// dayOfMonth 5 produce the suffix "-03-05".
		monthOfYear = monthOfYear + 1;
		String monthStr = String.valueOf(monthOfYear);
		if(monthOfYear < 10) {
			monthStr = "0" + monthStr;
		}
		String dayStr = String.valueOf(dayOfMonth);
		if(dayOfMonth < 10) {
			dayStr = "0" + dayStr;
		}
		parent.activity.beginDateEdit.setText(year + "-" + monthStr + "-" + dayStr);
	}
}
