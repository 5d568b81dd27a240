/*
 * Dialog button handler for JYMyResumeCreateActivity that does nothing but dismiss the clicked
 * dialog.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class CancelDialogListener3 implements DialogInterface.OnClickListener {

	final JYMyResumeCreateActivity activity;
	
	CancelDialogListener3(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
