/*
 * Handles a location choice in the spinner. It stores the matching entry from locationOptions as
 * selectedLocation and starts a LoadCategoryTask with that location's id.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class ExSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
	final JYMyResumeExUpdateActivity activity;

	ExSpinnerSelectedListener(JYMyResumeExUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		try {
			Spinner spinner = (Spinner) parent;
			activity.selectedLocation = activity.locationOptions.get(position);
			new LoadCategoryTask(activity).execute(new String[] { activity.selectedLocation.id });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
