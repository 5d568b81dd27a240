package com.norretix.resume;

import android.view.View;

class ProblemListBackClickListener implements View.OnClickListener {

	final ProblemListActivity activity;

	ProblemListBackClickListener(ProblemListActivity paramProblemListActivity) {
		this.activity = paramProblemListActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
