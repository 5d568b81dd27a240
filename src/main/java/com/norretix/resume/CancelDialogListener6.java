/*
 * Dialog button handler for the post screen that only dismisses the dialog it was clicked in,
 * taking no other action.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class CancelDialogListener6 implements DialogInterface.OnClickListener {
	final MyClassCoursePostActivity activity;
	
	CancelDialogListener6(MyClassCoursePostActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
