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
	public void onDateSet(DatePicker paramDatePicker, int paramInt1,
			int paramInt2, int paramInt3)
	{
		String year = String.valueOf(paramInt1);
		String month = String.valueOf(paramInt2 + 1);
		String day = String.valueOf(paramInt3);
		month = (paramInt2 + 1 < 10) ? "0" + month : month;
		day = (paramInt3 < 10) ? "0" + day : day;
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
