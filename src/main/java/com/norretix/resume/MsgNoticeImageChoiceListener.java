/*
 * Handles the item tapped in the image-source dialog built by MsgNoticeImagePickListener, starting
 * either the camera or the gallery picker so that the owning send activity gets the result.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import utility.ImageUtil;

import java.io.File;

class MsgNoticeImageChoiceListener implements DialogInterface.OnClickListener {
	
	final MsgNoticeImagePickListener owner;
	
	MsgNoticeImageChoiceListener(MsgNoticeImagePickListener owner){
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Position 1 is the camera entry and 0 the album entry, matching the dialog's item order;
		// position 2, cancel, matches neither branch and does nothing.
		if (which == 1) {// 拍照
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 下面这句指定调用相机拍照后的照片存储的路径
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					ImageUtil.getImageDir(), "cameraTmp.png")));
			// Request code 3 marks a camera capture, whose image is written to cameraTmp.png in
			// the image directory.
			owner.activity.startActivityForResult(intent, 3);
		} else if (which == 0) { // 从相册里选择
			Intent intent = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 2 marks a gallery pick.
			owner.activity.startActivityForResult(intent, 2);
		}

	}
}
