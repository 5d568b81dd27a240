/*
 * Formats the picked date as yyyy-MM-dd. It writes the date into the deadline field only when
 * DateUtils reports it as not expired; otherwise a short toast is shown and the field keeps its
 * text.
 */
package com.norretix.resume;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import utility.DateUtils;

class DeadlineDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DeadlineClickListener clickListener;
	DeadlineDateSetListener(DeadlineClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, so 1 is added. Single-digit months and days get a leading
		// zero: month index 2 and day 5 become "03" and "05".
		String month = String.valueOf(monthOfYear + 1);
		month = (monthOfYear + 1 < 10) ? "0" + month : month;
		String day = String.valueOf(dayOfMonth);
		day = (dayOfMonth < 10) ? "0" + day : day;
		String beginDate = year + "-" + month + "-" + day;
		if (DateUtils.isNotExpired(beginDate)) {
			this.clickListener.activity.deadlineEdit.setText(beginDate);
		} else {
			Toast.makeText(
					this.clickListener.activity,
					"开始日期必须大于当前日期!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
