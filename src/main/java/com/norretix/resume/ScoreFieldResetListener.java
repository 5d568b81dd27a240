package com.norretix.resume;

import android.content.DialogInterface;

class ScoreFieldResetListener implements DialogInterface.OnClickListener {

	final TCCScoreSubmitActivity activity;

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.commentEdit.setText(activity.commentEdit.getTag().toString());
		activity.commentEdit.setSelection(activity.commentEdit.getText().toString().length());
		paramDialogInterface.dismiss();
	}

	ScoreFieldResetListener(TCCScoreSubmitActivity activity) {
		 this.activity = activity;
	}
}
