/*
 * Negative button of the stop-task confirmation: it only dismisses the dialog, and no stop request
 * is sent.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelStopListener implements OnClickListener {
	final StopTaskDialogListener parent;
	
	CancelStopListener(StopTaskDialogListener parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
