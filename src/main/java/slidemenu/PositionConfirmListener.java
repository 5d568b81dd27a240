/*
 * On the dialog's confirm button, submits through ResumeSubmitTask if an item is selected and the
 * network is up. The dialog is dismissed in every case, including when nothing is submitted.
 */
package slidemenu;

import android.content.DialogInterface;

import utility.NetworkUtils;

class PositionConfirmListener implements DialogInterface.OnClickListener {
	final FragmentJYRecruitPositionDetail detail;	// 宿主碎片
	
	PositionConfirmListener(FragmentJYRecruitPositionDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (detail.selectedItem != null &&  NetworkUtils.isNetworkConnected(detail.activity)) {
			ResumeSubmitTask task = new ResumeSubmitTask(detail);
			task.execute(new Void[0]);
		}
		dialog.dismiss();
	}
}
