/*
 * Starts the image source picked in the photo dialog: item 0 opens the camera, item 1 opens the
 * gallery, and any other item does nothing.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import utility.ImageUtil;

class PhotoSourceListener implements DialogInterface.OnClickListener {
	final WorksClickListener listener;

	PhotoSourceListener(WorksClickListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int position) {
		if (position == 0) {
			Intent intent = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			// The camera writes its full image to cameraTmp.png in the temp directory. Request
			// codes 1 (camera) and 0 (gallery) come back in the activity's result callback.
			intent.putExtra(
					"output",
					Uri.fromFile(new File(ImageUtil.getTempDirectory(),
							"cameraTmp.png")));
			listener.activity.startActivityForResult(intent, 1);
		} else if (position == 1) {
			Intent intent1 = new Intent("android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			listener.activity.startActivityForResult(intent1, 0);
		}
	}
}
