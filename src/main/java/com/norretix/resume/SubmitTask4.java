/*
 * Submits job information to the server in the background and handles the reply on the UI thread.
 * A save code of 1 counts as success and returns the same JobInfo, which is then stored on the
 * activity and locally. Any other code yields null.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import app.api.StudentApi;
import app.db.RecordDao2;
import app.model.JobInfo;

class SubmitTask4 extends AsyncTask<JobInfo, String, JobInfo> {
	final JYPersonalJobInfoUpdateActivity activity;

	SubmitTask4(JYPersonalJobInfoUpdateActivity activity) {
		this.activity = activity;
	}

	protected JobInfo submit(JobInfo params[]) {
		int code = StudentApi.saveJobInfo(params[0]);
		return code != 1 ? null : params[0];
	}

	protected void onProgress(String params[]) {
	}

	protected void onSubmitResult(JobInfo result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		// Chosen before jobInfo is replaced: a screen opened without job info reports a creation,
		// otherwise a modification.
		String label = activity.jobInfo == null ? "创建" : "修改";
		if (result != null) {
			activity.jobInfo = result;
			RecordDao2.saveJobInfo(activity, activity.jobInfo);
			Toast.makeText(activity, (new StringBuilder()).append(label).append(
					"就业信息成功").toString(), Toast.LENGTH_LONG).show();
			SharedPreferences.Editor editor = activity
					.getSharedPreferences("InfoUpdate", Context.MODE_PRIVATE).edit();
			editor.putString("isSuccess", "1");
			// commit writes synchronously. RESULT_OK is set only if the success flag was stored,
			// but the screen closes either way.
			boolean done = editor.commit();
			if (done)
				activity.setResult(-1);
			activity.finish();
		} else {
			// Making both buttons clickable again lets the user retry.
			activity.returnButton.setClickable(true);
			activity.sendButton.setClickable(true);
			Toast.makeText(activity,
					(new StringBuilder()).append(label).append("就业信息失败，请重试")
							.toString(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected JobInfo doInBackground(JobInfo... params) {
		return submit(params);
	}

	@Override
	protected void onPostExecute(JobInfo result) {
		onSubmitResult(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		onProgress(values);
	}
}
