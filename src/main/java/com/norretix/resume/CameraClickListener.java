package com.norretix.resume;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import utility.ImageUtil;

/**
 * 小组头像：拍照
 */
class CameraClickListener implements View.OnClickListener {
	final MyClassCourseGroupImageActivity activity;

	CameraClickListener(MyClassCourseGroupImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new File(ImageUtil.getImageDir()).mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImageUtil.cameraImagePath)));
		activity.startActivityForResult(intent, 1);
	}
}
