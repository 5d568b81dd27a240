/*
 * Closes the dialog it is attached to, whichever button index is pressed, and changes none of the
 * activity's state.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class CancelDialogListener5
implements DialogInterface.OnClickListener{
	CancelDialogListener5(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}

	final JYMyResumeExUpdateActivity activity;

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
