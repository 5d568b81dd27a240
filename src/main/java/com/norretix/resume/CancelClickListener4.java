/*
 * Dialog button handler for the job-info update screen that only dismisses the dialog it was
 * pressed in.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class CancelClickListener4 implements DialogInterface.OnClickListener {
	final JYPersonalJobInfoUpdateActivity activity;

	CancelClickListener4(
			JYPersonalJobInfoUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
