/*
 * Dialog button handler for the post screen whose click just dismisses the dialog and leaves the
 * activity untouched.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
	final MyClassCoursePostActivity activity;
	
	CloseDialogListener(MyClassCoursePostActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
