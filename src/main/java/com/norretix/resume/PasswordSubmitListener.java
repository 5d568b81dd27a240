/*
 * Checks the change-password form when it is clicked and shows an error on the first field that
 * fails. When every check passes, it installs a result handler on the activity and runs the
 * password change task on a background thread.
 */
package com.norretix.resume;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.StringUtils2;
import utility.Validator;

class PasswordSubmitListener implements View.OnClickListener {
	final SetUserUpdatePasswordActivity activity;

	PasswordSubmitListener(SetUserUpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 准备数据
		activity.fieldTwo = activity.oldPasswordEdit.getText().toString().trim();
		// Old and new passwords are trimmed and stored on the activity in fieldTwo and fieldOne,
		// while the confirmation stays local.
		activity.fieldOne = activity.newPasswordEdit1.getText().toString().trim();
		String field2 = activity.newPasswordEdit2.getText().toString().trim();
		// The checks run in this order, so only the first failure is reported.
		if (activity.fieldTwo.equals("")) {
			activity.showError(activity.oldPasswordEdit, "请输入旧密码!");
		} else if (activity.fieldOne.equals("")) {
			activity.showError(activity.newPasswordEdit1, "请输入新的密码!");
		} else if (!activity.fieldOne.equals(field2)) {
			activity.showError(activity.newPasswordEdit2,
					"两次输入的新密码不一致，请重新输入!");
		} else if (activity.fieldOne.equals(activity.fieldTwo)) {
			activity.showError(activity.newPasswordEdit1, "新密码不能与旧密码相同，请重新输入!");
		} else if (!(Validator.isLetterOrDigit(activity.fieldOne) && (StringUtils2.getGbkLength(activity.fieldOne) >= 6))) {
			activity.showError(activity.newPasswordEdit1, "密码只能由6-20位的数字和字母组成!");
		} else {
			// The handler is assigned before the task is submitted.
			activity.handler = new PasswordResultHandler(activity);
			// 采用线程池处理
			ExecutorService pool = Executors.newFixedThreadPool(10);
			pool.submit(
					new PasswordChangeTask(activity));
			// After shutdown the pool still finishes the submitted task but accepts no new ones.
			pool.shutdown();
		}
	}
}
