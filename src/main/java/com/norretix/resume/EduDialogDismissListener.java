/*
 * Closes the dialog it is attached to and does nothing else, and onClick never reads the stored
 * activity.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class EduDialogDismissListener implements DialogInterface.OnClickListener {
	final JYMyResumeEduUpdateActivity activity;

	EduDialogDismissListener(JYMyResumeEduUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
