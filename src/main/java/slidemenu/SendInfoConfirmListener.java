/*
 * On confirm, closes the dialog, disables the confirm button, shows a progress dialog and starts
 * SendInfoSubmitTask.
 */
package slidemenu;

import android.content.DialogInterface;

import utility.DialogUtils;

class SendInfoConfirmListener implements DialogInterface.OnClickListener {
	final SendInfoClickListener listener;
	
	SendInfoConfirmListener(SendInfoClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.info.confirmButton.setEnabled(false);
		// The progress dialog is stored on the fragment before the task starts, so later code that
		// dismisses it finds this instance.
		listener.info.progressDialog = DialogUtils.showProgressDialog(listener.info.activity, "请稍后", "正在提交数据...");
		SendInfoSubmitTask task = new SendInfoSubmitTask(listener.info);
		task.execute(new Void[0]);
	}
}
