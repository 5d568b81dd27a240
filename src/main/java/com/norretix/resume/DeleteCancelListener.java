/*
 * Closes the delete confirmation dialog built by DeleteConfirmListener and leaves the item
 * untouched.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final DeleteConfirmListener parent;

	DeleteCancelListener(DeleteConfirmListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
