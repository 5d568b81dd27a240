/*
 * Runs a leave search: empties the list, sets mode 1, takes the trimmed text as the keyword and
 * loads again. The clear icon shows only when the keyword is non-empty.
 */
package com.norretix.tf;

import android.view.View;

class LeaveSearchClickListener implements View.OnClickListener {
	final LeaveManagerActivity activity;

	LeaveSearchClickListener(LeaveManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		activity.leaves.clear();
		if (activity.adapter != null)
			activity.bindAdapter();
		activity.loadMode = 1;
		activity.keyword = activity.etName.getText().toString().trim();
		if (activity.keyword.length() > 0)
			activity.ivDelete.setVisibility(0);
		else
			activity.ivDelete.setVisibility(8);
		(new LeaveManagerLoadTask(activity)).execute(new Void[0]);
	}
}
