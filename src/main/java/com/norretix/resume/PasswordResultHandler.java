/*
 * Reports the password change result kept in the activity's fieldThree, closing the screen only on
 * success.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PasswordResultHandler extends Handler {
	final SetUserUpdatePasswordActivity activity;

	PasswordResultHandler(SetUserUpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Double quotes are stripped first, so a reply of "success" wrapped in quotes still
		// matches.
		if (activity.fieldThree.replace("\"", "").equals("success")) {
			Toast.makeText(activity.getApplicationContext(), "密码修改成功!",
					Toast.LENGTH_SHORT).show();
			activity.finish();
		} else if (activity.fieldThree.length() != 0) {
			Toast.makeText(activity.getApplicationContext(), activity.fieldThree,
					Toast.LENGTH_SHORT).show();
		} else {
			// An empty reply falls back to a generic failure message.
			Toast.makeText(activity.getApplicationContext(), "密码修改失败!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
