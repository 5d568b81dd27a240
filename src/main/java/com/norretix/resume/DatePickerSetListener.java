/*
 * Handles a date picked in a date dialog: formats it as a padded year-month-day string and writes
 * it into the end-date field only when the check against the start field passes, otherwise shows a
 * toast.
 */
package com.norretix.resume;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import utility.DateUtils;

class DatePickerSetListener implements DatePickerDialog.OnDateSetListener {
	final DatePickerClickListener2 listener;

	DatePickerSetListener(DatePickerClickListener2 listener) {
		this.listener = listener;
	}

	public void onDateSet(DatePicker datepicker, int year, int monthOfYear,
			int dayOfMonth) {
		// Zero-pad month and day to build a yyyy-MM-dd date
		String sm = String.valueOf(monthOfYear + 1);
		// DatePicker months are zero-based, hence the +1: a month index of 2 and a day of 5 become
		// "03" and "05".
		if (monthOfYear + 1 < 10)
			sm = (new StringBuilder()).append("0").append(sm).toString();
		String sd = String.valueOf(dayOfMonth);
		if (dayOfMonth < 10)
			sd = (new StringBuilder()).append("0").append(sd).toString();
		String nextYM = (new StringBuilder()).append(year).append("-")
				.append(sm).append("-").append(sd).toString();
		// btEdit holds the start date text; if DateUtils.isNotLater returns false, etEdit is left
		// unchanged and a short toast (duration 0) says the end date must be later than the start
		// date.
		if (DateUtils.isNotLater(listener.activity.btEdit.getText()
				.toString().trim(), nextYM))
			listener.activity.etEdit.setText((new StringBuilder())
					.append(year).append("-").append(sm).append("-")
					.append(sd).toString());
		else
			Toast.makeText(listener.activity, "结束日期必须大于开始日期!", 0).show();
	}
}
