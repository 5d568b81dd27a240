package com.norretix.resume;

import android.view.View;

class ProblemMySelfBackClickListener implements View.OnClickListener {

	final ProblemMySelfActivity activity;

	ProblemMySelfBackClickListener(
			ProblemMySelfActivity paramProblemMySelfActivity) {
		this.activity = paramProblemMySelfActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
