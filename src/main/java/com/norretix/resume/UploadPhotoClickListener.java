package com.norretix.resume;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 上传头像：从相册选图
 */
class UploadPhotoClickListener implements View.OnClickListener {
	final SetUploadUserImageActivity activity;

	UploadPhotoClickListener(SetUploadUserImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 2);
	}
}
