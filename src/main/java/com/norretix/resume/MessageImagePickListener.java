/*
 * Handles the image-source choice dialog. Choice 1 starts the camera, which writes to
 * cameraTmp.png in the image directory, with request code 3. Choice 0 opens the gallery picker
 * with request code 2. Any other choice does nothing.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import utility.ImageUtil;

/**
 * 消息图像选择监听器
 */
class MessageImagePickListener implements DialogInterface.OnClickListener {
	final MessageDialogActivity activity;

	MessageImagePickListener( MessageDialogActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		if(which == 1){
			Intent chooseIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			chooseIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(ImageUtil.getImageDir(),"cameraTmp.png")));
			activity.startActivityForResult(chooseIntent, 3);
		}else if(which == 0){
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(pickIntent, 2);
		}
	}
}
