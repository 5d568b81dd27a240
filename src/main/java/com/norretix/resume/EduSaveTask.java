/*
 * Saves one education entry off the main thread, then updates the edit screen. doInBackground
 * sends the entry to StudentApi; onPostExecute closes the progress dialog, then either records
 * success in shared preferences and finishes, or re-enables the buttons so the user can retry.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import app.api.StudentApi;
import app.model.EducationItem;

class EduSaveTask extends AsyncTask<EducationItem, String, EducationItem> {
	final JYMyResumeEduUpdateActivity activity;

	EduSaveTask(JYMyResumeEduUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected EducationItem doInBackground(EducationItem... params) {
		// A null activity.educationItem means a new entry, sent with flag "0" and id "0";
		// otherwise the flag is "1" and the existing id is sent.
		int value = StudentApi.saveEducation(activity.educationItem == null ? "0" : "1",
				activity.educationItem == null ? "0" : activity.educationItem.id, activity.resumeId, params[0].schoolName,
				params[0].beginDate, params[0].endDate, params[0].educationLevel, params[0].description);
		// Only a return of 1 counts as success; any other value yields null, which takes the
		// failure branch.
		return value == 1 ? params[0] : null;
	}

	@Override
	protected void onPostExecute(EducationItem result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		String actionMessage = activity.educationItem == null ? "新增" : "修改";
		if (result != null) {
			Toast.makeText(activity, actionMessage + "教育经历成功", Toast.LENGTH_LONG).show();
			SharedPreferences sp = activity.getSharedPreferences("MyResumeUpdate", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("isSuccess", "1");
			// RESULT_OK is set only if the preference write commits, but the screen finishes
			// either way.
			boolean commit = edit.commit();
			if (commit) {
				activity.setResult(Activity.RESULT_OK);
			}
			activity.finish();
		} else {
			activity.returnButton.setClickable(true);
			activity.sendButton.setClickable(true);
			Toast.makeText(activity, actionMessage + "教育经历失败，请重试", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}
}
