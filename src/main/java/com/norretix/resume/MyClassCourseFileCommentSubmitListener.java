/*
 * Reply submit handler that reads the trimmed input into pageToken. If the input is not empty, it
 * shows a progress dialog, creates the result handler and queues MyClassCourseFileCommentTask on
 * the activity's executor.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import utility.DialogUtils;

class MyClassCourseFileCommentSubmitListener implements View.OnClickListener {

	final MyClassCourseFileCommentActivity activity;

	MyClassCourseFileCommentSubmitListener(
			MyClassCourseFileCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageToken = activity.contentEdit.getText().toString().trim();
		if (activity.pageToken.isEmpty()) {
			Toast.makeText(activity.getApplicationContext(), "请输入回复的内容!",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.progressDialog = DialogUtils.showProgressDialog(activity,
					"请稍后", "正在提交数据......");
			// Created before the task is submitted, because the task posts its result through
			// commentLoader.
			activity.commentLoader = new MyClassCourseFileCommentHandler(activity);
			activity.executor.submit(new MyClassCourseFileCommentTask(activity));
		}
	}
}
