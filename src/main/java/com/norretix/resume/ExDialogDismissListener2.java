/*
 * Behaves like ExDialogDismissListener: the click only dismisses the dialog, and onClick does not
 * read the held activity.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ExDialogDismissListener2 implements DialogInterface.OnClickListener {
	final JYMyResumeExUpdateActivity activity;

	ExDialogDismissListener2(JYMyResumeExUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
