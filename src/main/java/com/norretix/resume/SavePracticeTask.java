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
	protected PracticeItem doInBackground(PracticeItem... paramVarArgs) {
		return StudentApi.savePractice(
				this.activity.practice == null ? "0"
						: "1",
				this.activity.practice == null ? "0"
						: this.activity.practice.id,
				this.activity.resumeId,
				paramVarArgs[0].company,
				paramVarArgs[0].position,
				paramVarArgs[0].beginDate,
				paramVarArgs[0].endDate,
				paramVarArgs[0].description) == 1 ? paramVarArgs[0] : null;
	}
	@Override
	protected void onProgressUpdate(String... values) {
	}
	@Override
	protected void onPostExecute(PracticeItem paramPracticeItem) {
		super.onPostExecute(paramPracticeItem);
		this.activity.progressDialog.dismiss();
		String postFix = this.activity.practice == null ? "新增"
				: "修改";
		if (paramPracticeItem != null) {
			Toast.makeText(this.activity, postFix + "实习经历成功",
					Toast.LENGTH_LONG).show();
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
			this.activity.saveButton.setClickable(true);
			this.activity.returnButton.setClickable(true);
			Toast.makeText(this.activity, postFix + "实习经历失败，请重试",
					Toast.LENGTH_LONG).show();
		}
	}

}
