/*
 * Dialog button listener whose only action is to close the clicked dialog, leaving the fragment's
 * state unchanged.
 */
package slidemenu;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final FragmentJYRecruitPositionDetail detail;	// 宿主碎片
	
	DismissDialogListener(FragmentJYRecruitPositionDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
