package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProblemMySelfFilterListener
		implements
			AdapterView.OnItemSelectedListener {

	final ProblemMySelfActivity activity;

	ProblemMySelfFilterListener(
			ProblemMySelfActivity paramProblemMySelfActivity) {
		this.activity = paramProblemMySelfActivity;
	}

	public void onItemSelected(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		if (paramInt == 0)
			return;
		if (paramInt == 1) {
			this.activity.statusFilter = "";
			this.activity.fetchedFromServer = 0;
			this.activity.startLoading();
		} else if (paramInt == 2) {
			this.activity.statusFilter = "2";
			this.activity.fetchedFromServer = 0;
			this.activity.startLoading();
		} else if (paramInt == 3) {
			this.activity.statusFilter = "1";
			this.activity.fetchedFromServer = 0;
			this.activity.startLoading();
		} else if (paramInt == 4) {
			this.activity.statusFilter = "0";
			this.activity.fetchedFromServer = 0;
			this.activity.startLoading();
		} else if (paramInt == 5) {
			Intent localIntent = new Intent();
			localIntent.setClass(activity,
					ProblemSendActivity.class);
			this.activity.startActivityForResult(localIntent, 1);
		}
		this.activity.statusSpinner.setSelection(0);
	}

	public void onNothingSelected(AdapterView paramAdapterView) {
	}
}
