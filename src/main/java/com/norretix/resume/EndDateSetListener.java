/*
 * Copies the date picked in the end-date dialog into the activity's end-date field as zero-padded
 * year-month-day text.
 */
package com.norretix.resume;

import android.app.DatePickerDialog.OnDateSetListener;
import android.widget.DatePicker;

class EndDateSetListener implements OnDateSetListener {
	final DateTimePickClickListener parent;
	
	EndDateSetListener(DateTimePickClickListener parent) {
		this.parent = parent;
	}
	
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The zero-based month gets 1 added before padding; for example, monthOfYear 11 and
		// dayOfMonth 9 produce "-12-09".
		monthOfYear = monthOfYear + 1;
		String monthStr = String.valueOf(monthOfYear);
		if(monthOfYear < 10) {
			monthStr = "0" + monthStr;
		}
		String dayOfWeekStr = String.valueOf(dayOfMonth);
		if(dayOfMonth < 10) {
			dayOfWeekStr = "0" + dayOfWeekStr;
		}
		parent.activity.endDateEdit.setText(year + "-" + monthStr + "-" + dayOfWeekStr);
	}
}
