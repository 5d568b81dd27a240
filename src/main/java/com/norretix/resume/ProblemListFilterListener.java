/*
 * Turns a choice in the status spinner into a new statusFilter and reloads the problem list from
 * the start.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class ProblemListFilterListener implements AdapterView.OnItemSelectedListener {

	final ProblemListActivity activity;

	ProblemListFilterListener(ProblemListActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		// Position 0 is ignored, which also stops the setSelection(0) below from starting a second
		// reload.
		if (position == 0)
			return;
		// Positions 1 to 4 map to filters "", "2", "1" and "0"; any other position keeps the old
		// filter but still reloads.
		if (position == 1)
			this.activity.statusFilter = "";
		else if (position == 2)
			this.activity.statusFilter = "2";
		else if (position == 3)
			this.activity.statusFilter = "1";
		else if (position == 4)
			this.activity.statusFilter = "0";
		this.activity.fetchedFromServer = 0;
		this.activity.startLoading();
		// Resetting to 0 lets the same filter be picked twice in a row.
		this.activity.statusSpinner.setSelection(0);
	}

	public void onNothingSelected(AdapterView parent) {
	}
}
