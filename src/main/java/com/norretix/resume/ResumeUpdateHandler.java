/*
 * Completes a resume field update on the handler's thread. A result code of 1 saves the value
 * through RecordDao2 and on activity.resume, then closes the screen with RESULT_OK. Any other code
 * only shows a failure toast.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.RecordDao2;

class ResumeUpdateHandler extends Handler {
	final JYMyResumeUpdateActivity activity;

	ResumeUpdateHandler(JYMyResumeUpdateActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.arg1 == 1) {
			Toast.makeText(activity.getApplicationContext(), "更新成功!", Toast.LENGTH_SHORT).show();
			String value = (String) msg.obj;
			// Store the new value locally and on the cached user info
			switch (activity.flag) {
			case 0:
				RecordDao2.updateByKeys(activity.getApplicationContext(),
						activity.resume.resumeId, value);
				activity.resume.resumeName = value;
				break;

			case 1:
				RecordDao2.updateRecord(activity.getApplicationContext(),
						activity.resume.resumeId, value);
				activity.resume.selfIntroduction = value;
				break;
			}
			activity.setResult(-1);
			activity.finish();
		} else {
			Toast.makeText(activity.getApplicationContext(), "更新失败!", Toast.LENGTH_SHORT).show();
		}
	}
}
