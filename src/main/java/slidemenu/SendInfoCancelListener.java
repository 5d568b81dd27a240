/*
 * Negative-button listener for the submit confirmation; it only closes the dialog, so nothing is
 * submitted.
 */
package slidemenu;

import android.content.DialogInterface;

class SendInfoCancelListener implements DialogInterface.OnClickListener {
	final SendInfoClickListener listener;
	
	SendInfoCancelListener(SendInfoClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
