/*
 * Finishes a contact-field update on the thread the handler was created on. On a result code of 1,
 * it saves the value locally and on the cached user info, then closes the screen with RESULT_OK.
 * Any other code only shows a failure toast.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.RecordDao2;

class PersonalUpdateHandler extends Handler {
	final JYPersonalBaseUpdateActivity activity;

	PersonalUpdateHandler(JYPersonalBaseUpdateActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.arg1 == 1) {
			Toast.makeText(activity.getApplicationContext(), "更新成功!", Toast.LENGTH_SHORT).show();
			String value = (String) msg.obj;
			// activity.flag picks the field: 0 is QQ, 1 is email, 2 is phone and 3 is family
			// phone. Any other flag still finishes the screen without storing anything.
			switch (activity.flag) {
			case 0:
				RecordDao2.updateQQ(activity.getApplicationContext(),
						value);
				activity.userInfo.qq = value;
				break;

			case 1:
				RecordDao2.updateEmail(activity.getApplicationContext(),
						value);
				activity.userInfo.email = value;
				break;

			case 2:
				RecordDao2.updatePhone(activity.getApplicationContext(),
						value);
				activity.userInfo.phone = value;
				break;

			case 3:
				RecordDao2.updateFamilyPhone(activity.getApplicationContext(),
						value);
				activity.userInfo.familyPhone = value;
				break;
			}
			activity.setResult(-1);
			activity.finish();
		} else {
			Toast.makeText(activity.getApplicationContext(), "更新失败!", Toast.LENGTH_SHORT).show();
		}
	}
}
