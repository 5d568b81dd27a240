/*
 * Dialog button handler that closes the dialog it was pressed on and does nothing else.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	DismissListener(MyClassCoursePostDetailActivity a) {
		activity = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final MyClassCoursePostDetailActivity activity;
}
