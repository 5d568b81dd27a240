/*
 * Handles the cancel button of the submit confirmation dialog by closing the dialog, so nothing is
 * submitted.
 */
package slidemenu;

import android.content.DialogInterface;

class PersonalSubmitCancelListener implements
		DialogInterface.OnClickListener {
	final PersonalSubmitClickListener parent;

	PersonalSubmitCancelListener(PersonalSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
