/*
 * Cancel button of the download confirmation: closes the dialog and starts no download.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class PolicyCancelListener implements
		DialogInterface.OnClickListener {
	final PolicyItemClickListener listener;

	PolicyCancelListener(PolicyItemClickListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
