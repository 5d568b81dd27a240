/*
 * Handles the reply to a single-field user-info update. On a "success" reply it saves the user,
 * copies the pending value into the UserSession field chosen by the activity's flag, and finishes
 * the activity. Any other reply only shows a failure toast.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.UserDao;
import app.model.UserSession;

class UserUpdateHandler extends Handler {
	final SetUserUpdateActivity activity;

	UserUpdateHandler(SetUserUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// Quote characters are stripped first, so a quoted success reply still matches.
		if (activity.resultValue.replace("\"", "").equals("success")) {
			Toast.makeText(activity.getApplicationContext(), "更新成功!",
					Toast.LENGTH_SHORT).show();
			UserDao.updateUserLogin(activity.getApplicationContext(), activity.userInfo);
			// Flags 0 to 5 select realName, phone, qq, email, address and idCard; any other flag
			// leaves the session unchanged.
			switch (activity.flag) {
			case 0:
				UserSession.realName = activity.pendingValue;
				break;
			case 1:
				UserSession.phone = activity.pendingValue;
				break;
			case 2:
				UserSession.qq = activity.pendingValue;
				break;
			case 3:
				UserSession.email = activity.pendingValue;
				break;
			case 4:
				UserSession.address = activity.pendingValue;
				break;
			case 5:
				UserSession.idCard = activity.pendingValue;
				break;
			default:
				break;
			}
			// 提交SharedPreferences，成功后返回RESULT_OK
			Editor editor = activity.getSharedPreferences("UserInfoUpdate",
					Context.MODE_PRIVATE)
					.edit();
			// RESULT_OK is set only if the commit succeeds, but the activity finishes either way.
			if (editor.commit())
				activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
		else
			Toast.makeText(activity.getApplicationContext(), "更新失败!", Toast.LENGTH_SHORT)
					.show();
	}
}
