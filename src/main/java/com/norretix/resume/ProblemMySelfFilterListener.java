/*
 * Handles the status spinner of ProblemMySelfActivity: four positions set a statusFilter and
 * reload the list from the start, and one opens ProblemSendActivity.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProblemMySelfFilterListener
		implements
			AdapterView.OnItemSelectedListener {

	final ProblemMySelfActivity activity;

	ProblemMySelfFilterListener(
			ProblemMySelfActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		// Position 0 is ignored, which also keeps the setSelection(0) below from acting twice.
		if (position == 0)
			return;
		// Positions 1 to 4 map to filters "", "2", "1" and "0", and fetchedFromServer is cleared
		// before each reload.
		if (position == 1) {
			this.activity.statusFilter = "";
			this.activity.fetchedFromServer = 0;
			this.activity.startLoading();
		} else if (position == 2) {
			this.activity.statusFilter = "2";
			this.activity.fetchedFromServer = 0;
			this.activity.startLoading();
		} else if (position == 3) {
			this.activity.statusFilter = "1";
			this.activity.fetchedFromServer = 0;
			this.activity.startLoading();
		} else if (position == 4) {
			this.activity.statusFilter = "0";
			this.activity.fetchedFromServer = 0;
			this.activity.startLoading();
		} else if (position == 5) {
			Intent intent = new Intent();
			intent.setClass(activity,
					ProblemSendActivity.class);
			this.activity.startActivityForResult(intent, 1);
		}
		// Resets the spinner so any item, even the one just used, can be picked again.
		this.activity.statusSpinner.setSelection(0);
	}

	public void onNothingSelected(AdapterView parent) {
	}
}
