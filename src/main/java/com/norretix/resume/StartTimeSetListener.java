/*
 * Copies the time chosen in the start-time picker into the activity's start-time field as
 * zero-padded HH:mm text.
 */
package com.norretix.resume;

import android.app.TimePickerDialog.OnTimeSetListener;
import android.widget.TimePicker;

class StartTimeSetListener implements OnTimeSetListener {
	final DateTimePickClickListener parent;
	
	StartTimeSetListener(DateTimePickClickListener parent) {
		this.parent = parent;
	}
	
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Padding keeps a fixed width; for example, hour 9 and minute 5 become "09:05", which the
		// save listener compares as 905.
		String hourStr = String.valueOf(hourOfDay);
		if(hourOfDay < 10) {
			hourStr = "0" + hourStr;
		}
		String minuteStr = String.valueOf(minute);
		if(minute < 10) {
			minuteStr = "0" + minuteStr;
		}
		parent.activity.startTimeEdit.setText(hourStr + ":" + minuteStr);
	}
}
