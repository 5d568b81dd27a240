package com.norretix.resume;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickListener implements DatePickerDialog.OnDateSetListener {

	final TCCScoreSubmitActivity activity;

	public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
		String str2 = String.valueOf(paramInt2 + 1);
		if (paramInt2 + 1 < 10){
			str2 = "0" + str2;
		}
		String str3 = String.valueOf(paramInt3);
		if (paramInt3 < 10){
			str3 = "0" + str3;
		}
		String str1 = paramInt1 + "-" + str2 + "-" + str3;
		activity.dateEdit.setText(str1);
	}

	DatePickListener(TCCScoreSubmitActivity activity) {
		 this.activity = activity;
	}
}
