package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProblemListItemClickListener implements AdapterView.OnItemClickListener {

	final ProblemListActivity activity;

	ProblemListItemClickListener(ProblemListActivity paramProblemListActivity) {
		this.activity = paramProblemListActivity;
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
		localIntent.putExtra("flag", 1);
		this.activity.startActivityForResult(localIntent, 0);
	}
}
