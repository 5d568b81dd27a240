package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class ProblemSendTypeClickListener implements View.OnClickListener {

	final ProblemSendActivity activity;

	ProblemSendTypeClickListener(ProblemSendActivity paramProblemSendActivity) {
		this.activity = paramProblemSendActivity;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.setClass(activity, CommonConfirmActivity.class);
		localIntent.putExtra("type", 2);
		this.activity.startActivityForResult(localIntent, 10);
	}
}
