/*
 * Formats a picked date as zero-padded yyyy-MM-dd. It writes the result to btEdit only when
 * DateUtils.isNotLater says it is not after the etEdit text; otherwise a toast rejects it and
 * btEdit is left unchanged.
 */
package com.norretix.resume;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import utility.DateUtils;

class DateSetListener
implements DatePickerDialog.OnDateSetListener
{
	DateSetListener(DatePickerClickListener2 datePickerClickListener2)
	{
		this.owner = datePickerClickListener2;
	}

	final DatePickerClickListener2 owner;

	@Override
	public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay)
	{
		String year = String.valueOf(selectedYear);
		// DatePicker months are zero-based: March arrives as 2 and becomes "03".
		String month = String.valueOf(selectedMonth + 1);
		String day = String.valueOf(selectedDay);
		month = (selectedMonth + 1 < 10) ? "0" + month : month;
		day = (selectedDay < 10) ? "0" + day : day;
		String pickDate = year + "-" + month + "-" + day;

		String endString = this.owner.activity.etEdit.getText()
				.toString().trim();
		if (DateUtils.isNotLater(pickDate, endString))
		{
			this.owner.activity.btEdit.setText(pickDate);
		} else
		{
			Toast.makeText(this.owner.activity, "开始日期必须小于结束日期!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
