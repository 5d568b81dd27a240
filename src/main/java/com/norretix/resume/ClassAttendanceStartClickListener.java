/*
 * Dialog button listener that starts the submission. It shows a progress dialog, installs a new
 * submit handler, then queues the submit runnable on the activity's executor.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import utility.DialogUtils;

class ClassAttendanceStartClickListener implements DialogInterface.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceStartClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 先弹框提示，开始考勤
		activity.progressDialog = DialogUtils.showProgressDialog(activity, "请稍后", "正在考勤...");
		// The handler is replaced before the runnable is queued, so the runnable's result message
		// goes to ClassAttendanceSubmitHandler.
		activity.handler = new ClassAttendanceSubmitHandler(activity);
		activity.executor.submit(new ClassAttendanceSubmitRunnable(activity));	
	}

}
