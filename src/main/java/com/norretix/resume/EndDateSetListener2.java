/*
 * Writes the picked month to the end date field as yyyyMM, unless that month comes before the
 * start date; in that case a toast is shown and the old value is kept.
 */
package com.norretix.resume;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class EndDateSetListener2 implements DatePickerDialog.OnDateSetListener {
	final DatePickerClickListener parent;

	EndDateSetListener2(DatePickerClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		String _monthOfYear = String.valueOf(monthOfYear + 1);
		// The month is zero-based and padded to two digits, so year 2019 with monthOfYear 2 gives
		// "201903", and the integer comparison below then follows calendar order.
		_monthOfYear = monthOfYear + 1 < 10 ? "0" + _monthOfYear : _monthOfYear;
		String dateStr = String.valueOf(year) + _monthOfYear;

		String startValue = parent.activity.startDateEdit.getText().toString().trim();
		try {
			if (startValue.length() > 0) {
				if (Integer.parseInt(dateStr.replace("-", "")) < Integer.parseInt(startValue.replace("-", ""))) {
					Toast.makeText(parent.activity, "结束日期必须大于开始日期!", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			parent.activity.endDateEdit.setText(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
