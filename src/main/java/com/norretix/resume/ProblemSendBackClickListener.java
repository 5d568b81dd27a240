package com.norretix.resume;

import android.view.View;

class ProblemSendBackClickListener implements View.OnClickListener {

	final ProblemSendActivity activity;

	ProblemSendBackClickListener(ProblemSendActivity paramProblemSendActivity) {
		this.activity = paramProblemSendActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
