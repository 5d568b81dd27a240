/*
 * Opens a date picker for the end-date or begin-date field of the activity. It seeds the picker
 * from the field's current text and shares the activity's calendar with the listeners that receive
 * the picked date.
 */
package com.norretix.resume;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import utility.DateUtils;

import java.util.Calendar;

public class DatePickerClickListener2 implements View.OnClickListener 
{
	public DatePickerClickListener2(JYMyResumePraUpdateActivity jyMyResumePraUpdateActivity) {
		this.activity=jyMyResumePraUpdateActivity;
	}
	final JYMyResumePraUpdateActivity activity;
	@Override
	public void onClick(View v)
	{
		// hide the soft InputMethod
		this.activity.hideKeyboard();

		Dialog picker = null;
		switch (v.getId()) {
		case R.id.edtJYRCPraET:
		case R.id.imgJYRCPraET:// pop up date picker dialog
			String endString = this.activity.etEdit.getText().toString()
					.trim();

			// The end picker starts from the end date if one is entered, else from the begin date,
			// else from today; entered text must parse as yyyy-MM-dd.
			if (endString.length() > 0) {
				this.activity.calendar.setTime(DateUtils
						.parseDate("yyyy-MM-dd", endString));
			} else {
				String beginString = this.activity.btEdit.getText()
						.toString().trim();
				if (beginString.length() > 0) {
					this.activity.calendar.setTime(DateUtils.parseDate(
							"yyyy-MM-dd", beginString));
				} else {
					// Replacing the calendar resets it to the current date and time.
					this.activity.calendar = Calendar.getInstance();
				}
			}

			// Calendar.MONTH is zero-based, as DatePickerDialog expects; the end-date case hands
			// the chosen date to DatePickerSetListener, while the begin-date case uses
			// DateSetListener.
			picker = new DatePickerDialog(this.activity,
					new DatePickerSetListener(
							DatePickerClickListener2.this),
					this.activity.calendar.get(Calendar.YEAR),
					this.activity.calendar.get(Calendar.MONTH),
					this.activity.calendar.get(Calendar.DAY_OF_MONTH));
			break;

		case R.id.edtJYRCPraBT:
		case R.id.imgJYRCPraBT: // pop up date picker dialog
			String beginString = this.activity.btEdit.getText().toString()
					.trim();

			// The begin picker never looks at the end date and falls back to today when its own
			// field is empty.
			if (beginString.length() > 0) {
				this.activity.calendar.setTime(DateUtils.parseDate(
						"yyyy-MM-dd", beginString));
			} else {
				this.activity.calendar = Calendar.getInstance();
			}
			picker = new DatePickerDialog(this.activity,
					new DateSetListener(
							DatePickerClickListener2.this),
					this.activity.calendar.get(Calendar.YEAR),
					this.activity.calendar.get(Calendar.MONTH),
					this.activity.calendar.get(Calendar.DAY_OF_MONTH));

			break;

		}
		picker.show();
	}

}
