/*
 * Dialog button handler for JYMyResumeCreateActivity whose only action is to dismiss the dialog
 * that was clicked.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final JYMyResumeCreateActivity activity;
	
	CancelDialogListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
