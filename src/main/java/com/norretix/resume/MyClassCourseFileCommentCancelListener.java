/*
 * Negative-button handler for a confirmation dialog on the file comment screen; it dismisses the
 * dialog and starts no work.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class MyClassCourseFileCommentCancelListener implements
		DialogInterface.OnClickListener {

	final MyClassCourseFileCommentActivity activity;

	MyClassCourseFileCommentCancelListener(
			MyClassCourseFileCommentActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
