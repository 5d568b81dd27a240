/*
 * Opens a date or time picker for whichever of the four sign-plan image buttons was tapped. Each
 * picker is paired with a listener that writes the chosen value into the matching text field. The
 * listeners reach the activity through this object's activity field. Each picker starts at the
 * current date or time.
 */
package com.norretix.resume;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

public class DateTimePickClickListener implements OnClickListener {
	final SignPlanCreateActivity activity;
	
	public DateTimePickClickListener(SignPlanCreateActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Dialog dialog = null;
		switch(v.getId()) {
		case R.id.imgSignPlanBeginDate:
			// A fresh Calendar is taken on each tap, and the set listeners never update it, so
			// every picker opens on the present moment.
			activity.calendar = Calendar.getInstance();
			dialog = new DatePickerDialog(activity, new BeginDateSetListener(this), activity.calendar.get(Calendar.YEAR), 
					activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case R.id.imgSignPlanEndDate:
			activity.calendar = Calendar.getInstance();
			dialog = new DatePickerDialog(activity, new EndDateSetListener(this), activity.calendar.get(Calendar.YEAR), 
					activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case R.id.imgSignPlanStartTime:
			activity.calendar = Calendar.getInstance();
			// The final true selects 24-hour mode, which suits the HH:mm text the time listeners
			// write and SignPlanSaveListener compares.
			dialog = new TimePickerDialog(activity, new StartTimeSetListener(this), activity.calendar.get(Calendar.HOUR_OF_DAY), 
					activity.calendar.get(Calendar.MINUTE), true);
			break;
		case R.id.imgSignPlanEndTime:
			activity.calendar = Calendar.getInstance();
			dialog = new TimePickerDialog(activity, new EndTimeSetListener(this), activity.calendar.get(Calendar.HOUR_OF_DAY), 
					activity.calendar.get(Calendar.MINUTE), true);
			break;
		}
		dialog.show();
	}
}
