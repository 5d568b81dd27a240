/*
 * Acts on the choice made in the picture dialog built by ProblemSendPhotoClickListener, starting
 * either the camera or the gallery for a result on that listener's activity.
 */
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
			ProblemSendPhotoClickListener sendClick) {
		this.sendClick = sendClick;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Index 0 is the first dialog item: the camera writes its picture to cameraTmp.png in the
		// image directory, and the result comes back under request code 1.
		if (which == 0) {
			Intent intent = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			intent.putExtra(
					"output",
					Uri.fromFile(new File(ImageUtil.getImageDir(),
							"cameraTmp.png")));
			this.sendClick.activity.startActivityForResult(intent, 1);
		} else if (which == 1) {
			Intent intent = new Intent(
					"android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			this.sendClick.activity.startActivityForResult(intent, 0);
		}
	}
}
