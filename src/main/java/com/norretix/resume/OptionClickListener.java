/*
 * Applies a choice from a list dialog to an input: the label goes into the text and the matching
 * id into the tag, with dependent location fields reset first when needed.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.widget.EditText;

class OptionClickListener implements DialogInterface.OnClickListener {
	private final String labels[];
	private final EditText input;
	private final OptionData optionData;
	final JYPersonalJobInfoUpdateActivity activity;

	OptionClickListener(
			JYPersonalJobInfoUpdateActivity activity,
			EditText input1, OptionData optionsarr, String names[]) {
		this.activity = activity;
		input = input1;
		optionData = optionsarr;
		// labels and optionData.ids are indexed by the same dialog position, so they must have the
		// same length and order.
		labels = names;
	}

	/**
	 * Only an already-set tag that differs from the new id counts as a change; a first pick or a
	 * repeat of the same pick clears nothing.
	 */
	public void onClick(DialogInterface dialog, int position) {
		// A changed province or city clears the selections that depend on it
		if (input.getTag() == null
				|| input.getTag().toString().equals(optionData.ids[position]))
			;
		else if (input.getId() == R.id.etJYJIDWSZDTPro) {
			// A province change wipes the city and region text, tags and cached option lists; a
			// city change wipes only the region.
			activity.cityInput.setText("");
			activity.cityInput.setTag("");
			activity.cityOptions = null;
			activity.regionInput.setText("");
			activity.regionInput.setTag("");
			activity.regionOptions = null;
		} else if (input.getId() == R.id.etJYJIDWSZDTCity) {
			activity.regionInput.setText("");
			activity.regionInput.setTag("");
			activity.regionOptions = null;
		}
		input.setText(labels[position]);
		input.setTag(optionData.ids[position]);
		dialog.dismiss();
	}
}
