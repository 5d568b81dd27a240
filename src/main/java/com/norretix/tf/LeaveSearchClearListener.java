/*
 * Clears the leave search: empties the field, keyword and list, hides the clear icon (GONE) and
 * starts a new load in mode 1.
 */
package com.norretix.tf;

import android.view.View;

class LeaveSearchClearListener implements View.OnClickListener {
	final LeaveManagerActivity activity;

	LeaveSearchClearListener(LeaveManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		activity.etName.setText("");
		activity.etName.clearFocus();
		activity.keyword = "";
		activity.leaves.clear();
		if (activity.adapter != null)
			activity.bindAdapter();
		activity.loadMode = 1;
		activity.ivDelete.setVisibility(8);
		(new LeaveManagerLoadTask(activity)).execute(new Void[0]);
	}
}
