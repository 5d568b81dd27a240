package com.norretix.resume;

import android.view.View;

/**
 * 小组头像：取消
 */
class CancelUploadClickListener implements View.OnClickListener {
	final MyClassCourseGroupImageActivity activity;

	CancelUploadClickListener(MyClassCourseGroupImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
