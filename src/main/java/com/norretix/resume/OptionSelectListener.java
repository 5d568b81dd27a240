/*
 * Handles a pick from a single-choice list dialog: it shows the chosen label in the target field,
 * stores the matching value from the holder as the field's tag, and then closes the dialog.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.widget.EditText;

class OptionSelectListener implements DialogInterface.OnClickListener {
	final JYMyResumeEduUpdateActivity activity;
	private final EditText targetField;
	private final String[] labels;
	private final OptionsHolder2 holder;

	OptionSelectListener(JYMyResumeEduUpdateActivity activity, EditText targetField, String[] labels, OptionsHolder2 holder) {
		super();
		this.activity = activity;
		this.targetField = targetField;
		this.labels = labels;
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		targetField.setText(labels[which]);
		// The labels array and holder.optionValues must line up index for index, because the same
		// which reads both.
		targetField.setTag(holder.optionValues[which]);
		dialog.dismiss();
	}
}
