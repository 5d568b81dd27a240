/*
 * Handles a save-result message shaped as SaveResumeRunnable sends it: arg1 is the server code and
 * obj the value string. On code 1 it copies the activity's industries, positions and locations,
 * plus that string as expectedSalary, into exResume. It then records isSuccess in MyResumeUpdate
 * preferences and finishes. Any other code shows an alert and keeps the activity open.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import utility.DialogUtils;

class SaveResultHandler
extends Handler {
	SaveResultHandler(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}

	final JYMyResumeExUpdateActivity activity;

	@Override
	public void handleMessage(Message msg) {
		this.activity.progressDialog.dismiss();
		if (msg.arg1 == 1) {
			this.activity.exResume
					.expectedIndustries = this.activity.industries;
			this.activity.exResume
					.expectedProfessions = this.activity.positions;
			this.activity.exResume
					.expectedSites = this.activity.locations;
			this.activity.exResume.expectedSalary = (String) msg.obj;
			Toast.makeText(this.activity, "修改求职意向成功!", Toast.LENGTH_SHORT)
					.show();
			SharedPreferences spPreferences = this.activity
					.getSharedPreferences("MyResumeUpdate",
							Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = spPreferences.edit();
			editor.putString("isSuccess", "1");
			if (editor.commit()) {
				this.activity.setResult(Activity.RESULT_OK);
			}
			this.activity.finish();
		} else {
			DialogUtils.showAlertDialog(this.activity, "提示信息", 
                    "修改求职意向失败！", R.drawable.logo);
		}
		// Both buttons are made clickable again on either outcome.
		this.activity.sendButton.setClickable(true);
		this.activity.returnButton.setClickable(true);
	}
	
}
