/*
 * A button handler that dismisses its dialog and does nothing else, and onClick never reads the
 * stored JYMyResumeExUpdateActivity.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ExDialogDismissListener implements DialogInterface.OnClickListener {
	final JYMyResumeExUpdateActivity activity;

	ExDialogDismissListener(JYMyResumeExUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
