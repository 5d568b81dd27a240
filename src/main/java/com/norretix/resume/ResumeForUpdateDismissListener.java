/*
 * Closes the dialog on any button press; the which index is ignored, so one instance can serve
 * several buttons.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ResumeForUpdateDismissListener
implements DialogInterface.OnClickListener {

	ResumeForUpdateDismissListener(JYMyResumeForUpdateActivty jyMyResumeForUpdateActivty) {
		this.activity = jyMyResumeForUpdateActivty;
	}

	final JYMyResumeForUpdateActivty activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
