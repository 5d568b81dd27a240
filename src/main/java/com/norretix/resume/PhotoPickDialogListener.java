package com.norretix.resume;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import utility.ImageUtil;

import java.io.File;

class PhotoPickDialogListener implements DialogInterface.OnClickListener {

	final ProblemSendPhotoClickListener sendClick;

	PhotoPickDialogListener(
			ProblemSendPhotoClickListener paramProblemSendPhotoClickListener) {
		this.sendClick = paramProblemSendPhotoClickListener;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		if (paramInt == 0) {
			Intent localIntent = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			localIntent.putExtra(
					"output",
					Uri.fromFile(new File(ImageUtil.getImageDir(),
							"cameraTmp.png")));
			this.sendClick.activity.startActivityForResult(localIntent, 1);
		} else if (paramInt == 1) {
			Intent localIntent = new Intent(
					"android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			this.sendClick.activity.startActivityForResult(localIntent, 0);
		}
	}
}
