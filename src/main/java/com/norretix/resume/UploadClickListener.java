package com.norretix.resume;

import android.view.View;

import java.util.concurrent.Executors;

import utility.DialogUtils;
import utility.NetworkUtils;

/**
 * 小组头像：上传
 */
class UploadClickListener implements View.OnClickListener {
	final MyClassCourseGroupImageActivity activity;

	UploadClickListener(MyClassCourseGroupImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.checkNetworkOrToast(activity)) {
			activity.executor = Executors.newFixedThreadPool(2);
			activity.progressDialog = DialogUtils.showProgressDialog(activity, "请稍后", "正在上传图片...");
			activity.handler = new ImageUploadHandler(activity);
			activity.executor.submit(new ImageUploadTask(activity));
		}
	}
}
