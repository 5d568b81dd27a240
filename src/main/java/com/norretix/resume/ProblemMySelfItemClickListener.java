package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProblemMySelfItemClickListener implements AdapterView.OnItemClickListener {

	final ProblemMySelfActivity activity;

	ProblemMySelfItemClickListener(
			ProblemMySelfActivity paramProblemMySelfActivity) {
		this.activity = paramProblemMySelfActivity;
	}

	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		if ((paramInt < 1) || (this.activity.loadedProblems == null)
				|| (this.activity.loadedProblems.size() == 0)) {
			return;
		}
		Intent localIntent = new Intent();
		localIntent.setClass(activity,
				ProblemDetailActivity.class);
		localIntent.putExtra("position", paramInt - 1);
		localIntent.putExtra("flag", 0);
		this.activity.startActivityForResult(localIntent, 0);
	}
}
