/*
 * Saves a foreign-language entry off the UI thread, then finishes the activity on success or lets
 * the user retry on failure. Only params[0] is read, and the activity's foreignItem decides add
 * versus update.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import app.api.StudentApi;
import app.model.ForeignItem;

class SaveLanguageTask
extends AsyncTask<ForeignItem, String, ForeignItem> {

	SaveLanguageTask(JYMyResumeForUpdateActivty jyMyResumeForUpdateActivty) {
		this.activity = jyMyResumeForUpdateActivty;
	}

	final JYMyResumeForUpdateActivty activity;

	@Override
	protected ForeignItem doInBackground(ForeignItem... params) {
		// A null foreignItem means a new entry: flag "0" and id "0"; otherwise flag "1" with the
		// existing id. A return code of 1 yields params[0], anything else null.
		return StudentApi.saveForeign(
				this.activity.foreignItem == null ? "0" : "1",
						this.activity.foreignItem == null ? "0" : this.activity.foreignItem.id,
						this.activity.resumeId,
						params[0].foreignId,
						params[0].description) == 1 ? params[0] : null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(ForeignItem result) {
		super.onPostExecute(result);
		this.activity.progressDialog.dismiss();
		String postFix = this.activity.foreignItem == null ? "新增" : "修改";
		if (result != null) {
			Toast.makeText(this.activity, postFix + "外语水平成功",
					Toast.LENGTH_LONG).show();
			SharedPreferences spPreferences = this.activity
					.getSharedPreferences("MyResumeUpdate",
							Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = spPreferences.edit();
			editor.putString("isSuccess", "1");
			// RESULT_OK is set only if the isSuccess flag was committed, but the activity finishes
			// either way.
			if (editor.commit()) {
				this.activity.setResult(Activity.RESULT_OK);
			}
			this.activity.finish();
		} else {
			this.activity.saveButton.setClickable(true);
			this.activity.returnButton.setClickable(true);
			Toast.makeText(this.activity, postFix + "外语水平失败，请重试",
					Toast.LENGTH_LONG).show();
		}
	}

}
