/*
 * Performs the expected-job save on whatever thread runs it. It joins the ids of positions,
 * industries and locations into comma-separated strings and calls StudentApi.editExpected with
 * them and the value. It then posts the return code in arg1 and the value in obj through the
 * activity's submitHandler.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.List;

class SaveResumeRunnable
implements Runnable {
	public SaveResumeRunnable(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity,
			String value) {
		this.activity = jyMyResumeExUpdateActivity;
		this.value = value;
	}

	final JYMyResumeExUpdateActivity activity;

	private String value;

	public void run() {
		Message message = this.activity.submitHandler
				.obtainMessage();

		String str1 = "";
		List<OptionItem> li1 = this.activity.positions;

		for (int i = 0; i < li1.size(); i++) {
			OptionItem str2 = (li1.get(i));
			str1 = str1 + str2.id + ",";
		}
		// Drops the trailing comma: ids 3 and 7 give "3,7,", then "3,7". An empty list stays ""
		// because substring is skipped.
		if (str1.length() > 0)
			str1 = str1.substring(0, str1.length() - 1);
		String str2 = "";
		List<OptionItem> li2 = this.activity.industries;

		for (int j = 0; j < li2.size(); j++) {
			OptionItem ss = (li2.get(j));
			str2 = str2 + ss.id + ",";
		}

		if (str2.length() > 0)
			str2 = str2.substring(0, str2.length() - 1);
		String str3 = "";
		List<OptionItem> li3 = this.activity.locations;

		for (int k = 0; k < li3.size(); k++) {
			OptionItem spp2 = (li3.get(k));
			str3 = str3 + spp2.id + ",";
		}
		if (str3.length() > 0) {
			str3 = str3.substring(0, str3.length() - 1);
		}
		message.arg1 = StudentApi.editExpected(
				this.activity.exResume.resumeId, str1, str2,
				str3, this.value);

		message.obj = this.value;

		message.sendToTarget();
	}
}
