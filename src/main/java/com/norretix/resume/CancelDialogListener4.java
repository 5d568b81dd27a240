/*
 * Dialog button handler for JYMyResumeCreateActivity whose single action is dismissing the dialog
 * it belongs to.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class CancelDialogListener4 implements DialogInterface.OnClickListener {

	final JYMyResumeCreateActivity activity;
	
	CancelDialogListener4(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
