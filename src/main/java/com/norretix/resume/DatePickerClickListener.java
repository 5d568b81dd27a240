/*
 * Opens a year-and-month picker for the start or end date field of the education form, depending
 * on which view was clicked, and seeds the picker from that field's current text. The chosen date
 * goes to StartDateSetListener or EndDateSetListener2, and both reach the form through this
 * listener's activity field. The activity's shared calendar carries the seed date into the picker.
 */
package com.norretix.resume;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import utility.DateUtils;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {
	final JYMyResumeEduUpdateActivity activity;

	public DatePickerClickListener(JYMyResumeEduUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		Dialog datePickerDialog = null;
		switch (v.getId()) {
		case R.id.edtJYRCEduBT:
		case R.id.imgJYRCEduBT: {
			// The field holds yyyyMM, so "01" is appended before parsing a full date; for example,
			// "201809" becomes 1 September 2018.
			String value = activity.startDateEdit.getText().toString().trim();
			if (value.length() > 0) {
				activity.calendar.setTime(DateUtils.parseDate("yyyyMMdd", value + "01"));
			} else {
				activity.calendar = Calendar.getInstance();
			}
			datePickerDialog = new DatePickerDialog(activity, new StartDateSetListener(this), activity.calendar.get(Calendar.YEAR),
					activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
			break;
		}
		case R.id.edtJYRCEduET:
		case R.id.imgJYRCEduET: {
			String value = activity.endDateEdit.getText().toString().trim();
			if (value.length() > 0) {
				activity.calendar.setTime(DateUtils.parseDate("yyyyMMdd", value + "01"));
			} else {
				// When there is no end date yet, the picker opens at the start date, so the user
				// begins from a month that passes the range check.
				value = activity.startDateEdit.getText().toString().trim();
				if (value.length() > 0) {
					activity.calendar.setTime(DateUtils.parseDate("yyyyMMdd", value + "01"));
				} else {
					activity.calendar = Calendar.getInstance();
				}
			}
			datePickerDialog = new DatePickerDialog(activity, new EndDateSetListener2(this), activity.calendar.get(Calendar.YEAR),
					activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
			break;
		}
		default:
			break;
		}
		datePickerDialog.show();
		DatePicker dp = activity.findDatePicker((ViewGroup) datePickerDialog.getWindow().getDecorView());
		if (dp != null) {
			// hide the first column of the picker so only year and month are chosen
			((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
		}
	}
}
