/*
 * Fills an edit field when an item of a choice dialog is picked, showing that item's label and
 * storing the matching value as the field's tag.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.widget.EditText;

class ChoiceSelectListener
implements DialogInterface.OnClickListener{
	ChoiceSelectListener(JYMyResumeForUpdateActivty jyMyResumeForUpdateActivty, EditText et,
			String[] labels, ChoiceOptions options) {
		this.activity = jyMyResumeForUpdateActivty;
		this.editText = et;
		this.labels = labels;
		this.options = options;
	}
	final JYMyResumeForUpdateActivty activity;
	
	private final EditText editText;
	private final String[] labels;
	private final ChoiceOptions options;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The label and the value are read at the same index, so labels and options.values must
		// line up one to one.
		this.editText.setText(this.labels[which]);
		this.editText.setTag(this.options.values[which]);
		dialog.dismiss();
	}

}
