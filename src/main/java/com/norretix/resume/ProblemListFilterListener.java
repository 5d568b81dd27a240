package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class ProblemListFilterListener implements AdapterView.OnItemSelectedListener {

	final ProblemListActivity activity;

	ProblemListFilterListener(ProblemListActivity paramProblemListActivity) {
		this.activity = paramProblemListActivity;
	}

	public void onItemSelected(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		if (paramInt == 0)
			return;
		if (paramInt == 1)
			this.activity.statusFilter = "";
		else if (paramInt == 2)
			this.activity.statusFilter = "2";
		else if (paramInt == 3)
			this.activity.statusFilter = "1";
		else if (paramInt == 4)
			this.activity.statusFilter = "0";
		this.activity.fetchedFromServer = 0;
		this.activity.startLoading();
		this.activity.statusSpinner.setSelection(0);
	}

	public void onNothingSelected(AdapterView paramAdapterView) {
	}
}
