/*
 * Puts the picked month into the start date field as yyyyMM, but refuses with a toast when that
 * month would come after the end date already entered.
 */
package com.norretix.resume;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DatePickerClickListener parent;

	StartDateSetListener(DatePickerClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		String _monthOfYear = String.valueOf(monthOfYear + 1);
		_monthOfYear = monthOfYear + 1 < 10 ? "0" + _monthOfYear : _monthOfYear;
		String dateStr = String.valueOf(year) + _monthOfYear;

		String endValue = parent.activity.endDateEdit.getText().toString().trim();
		try {
			if (endValue.length() > 0) {
				// Both sides compare as yyyyMM integers; for example, a start of 201905 against an
				// end of 201812 is larger, so it is rejected and the field stays unchanged.
				if (Integer.parseInt(dateStr.replace("-", "")) > Integer.parseInt(endValue.replace("-", ""))) {
					Toast.makeText(parent.activity, "开始日期必须小于结束日期!", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			parent.activity.startDateEdit.setText(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
