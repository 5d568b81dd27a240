/*
 * Restores the comment field to the text held in its view tag, which must be set, puts the cursor
 * at the end, and closes the dialog.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ScoreFieldResetListener implements DialogInterface.OnClickListener {

	final TCCScoreSubmitActivity activity;

	public void onClick(DialogInterface dialog, int which) {
		activity.commentEdit.setText(activity.commentEdit.getTag().toString());
		activity.commentEdit.setSelection(activity.commentEdit.getText().toString().length());
		dialog.dismiss();
	}

	ScoreFieldResetListener(TCCScoreSubmitActivity activity) {
		 this.activity = activity;
	}
}
