package com.norretix.resume;

import android.content.DialogInterface;

class LeaveCreatePhotoDialogListener implements DialogInterface.OnClickListener {
	final LeaveCreatePhotoClickListener listener;
	
	LeaveCreatePhotoDialogListener(LeaveCreatePhotoClickListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == 1)
			listener.activity.openPhotoPicker();
		else if (which == 0)
			listener.activity.openCamera();
	}
}
