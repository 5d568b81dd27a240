package com.norretix.resume;

import android.content.DialogInterface;
import android.widget.TextView;

class LeaveCreateOptionDialogListener implements DialogInterface.OnClickListener {
	final LeaveStudentCreateActivity activity;
	private final TextView textView;
	private final ChoiceDialogItems options;
	private final String[] items;

	LeaveCreateOptionDialogListener(LeaveStudentCreateActivity activity,
			TextView textView, ChoiceDialogItems options, String[] items) {
		this.activity = activity;
		this.textView = textView;
		this.options = options;
		this.items = items;
	}

	public void onClick(DialogInterface dialog, final int which) {
		if (this.textView.getTag() != null) {
			String text = this.textView.getTag().toString();

			text.equals(this.options.values[which]);
		}
		
		this.textView.setText(items[which]);
		this.textView.setTag(this.options.values[which]);
	}
}
