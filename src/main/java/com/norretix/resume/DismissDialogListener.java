/*
 * Dialog button handler that only dismisses its dialog; the stored activity is not used.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final TCCScoreSubmitActivity activity;

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	DismissDialogListener(TCCScoreSubmitActivity activity) {
		 this.activity = activity;
	}
}
