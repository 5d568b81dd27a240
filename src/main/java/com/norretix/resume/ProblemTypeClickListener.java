package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class ProblemTypeClickListener implements View.OnClickListener {

	final ProblemSendActivity activity;

	ProblemTypeClickListener(ProblemSendActivity paramProblemSendActivity) {
		this.activity = paramProblemSendActivity;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.setClass(activity.getApplicationContext(),
				ProblemTypeActivity.class);
		this.activity.startActivityForResult(localIntent, 2);
	}
}
