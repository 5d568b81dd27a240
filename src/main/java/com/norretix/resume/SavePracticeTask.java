/*
 * Saves an internship entry (company, position, dates, description) off the UI thread, then
 * finishes the activity on success or re-enables its buttons for a retry. Only params[0] is read,
 * and the activity's practice field decides add versus update.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import app.api.StudentApi;
import app.model.PracticeItem;

class SavePracticeTask
extends AsyncTask<PracticeItem, String, PracticeItem> {
	SavePracticeTask(JYMyResumePraUpdateActivity jyMyResumePraUpdateActivity) {
		this.activity = jyMyResumePraUpdateActivity;
	}
	final JYMyResumePraUpdateActivity activity;
	@Override
	protected PracticeItem doInBackground(PracticeItem... params) {
		// A null practice passes "0" twice, marking an add; otherwise it passes "1" and the
		// existing id. Only a return code of 1 yields params[0].
		return StudentApi.savePractice(
				this.activity.practice == null ? "0"
						: "1",
				this.activity.practice == null ? "0"
						: this.activity.practice.id,
				this.activity.resumeId,
				params[0].company,
				params[0].position,
				params[0].beginDate,
				params[0].endDate,
				params[0].description) == 1 ? params[0] : null;
	}
	@Override
	protected void onProgressUpdate(String... values) {
	}
	@Override
	protected void onPostExecute(PracticeItem result) {
		super.onPostExecute(result);
		this.activity.progressDialog.dismiss();
		// practice is read again here, so the toast says add or modify to match the request that
		// was made.
		String postFix = this.activity.practice == null ? "新增"
				: "修改";
		if (result != null) {
			Toast.makeText(this.activity, postFix + "实习经历成功",
					Toast.LENGTH_LONG).show();
			SharedPreferences spPreferences = this.activity
					.getSharedPreferences("MyResumeUpdate",
							Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = spPreferences.edit();
			editor.putString("isSuccess", "1");
			// RESULT_OK depends on the preference commit succeeding; finish runs regardless.
			if (editor.commit()) {
				this.activity.setResult(Activity.RESULT_OK);
			}
			this.activity.finish();
		} else {
			this.activity.saveButton.setClickable(true);
			this.activity.returnButton.setClickable(true);
			Toast.makeText(this.activity, postFix + "实习经历失败，请重试",
					Toast.LENGTH_LONG).show();
		}
	}

}
