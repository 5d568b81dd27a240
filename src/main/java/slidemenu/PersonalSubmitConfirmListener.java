/*
 * Handles the confirm button of the submit dialog: it closes the dialog, shows a progress dialog
 * stored on the fragment, then starts ConfirmSubmitTask.
 */
package slidemenu;

import android.content.DialogInterface;

import utility.DialogUtils;

class PersonalSubmitConfirmListener implements
		DialogInterface.OnClickListener {
	final PersonalSubmitClickListener parent;

	PersonalSubmitConfirmListener(PersonalSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The button is disabled before the task starts, so a second tap cannot start another
		// submission.
		parent.outer.confirmButton.setEnabled(false);
		parent.outer.progressDialog = DialogUtils.showProgressDialog(
				parent.outer.context, "请稍后", "正在提交数据...");
		new ConfirmSubmitTask(parent.outer).execute();

	}
}
