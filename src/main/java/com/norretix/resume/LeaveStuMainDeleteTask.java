package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.LeaveApi;

class LeaveStuMainDeleteTask extends AsyncTask<String, Void, String> {
	final LeaveStuMainActivity activity;

	LeaveStuMainDeleteTask(LeaveStuMainActivity activity) {
		this.activity = activity;
	}

	protected String deleteLeave(String... params) {
		if (LeaveApi.deleteLeave(params[0])) {
			return params[0];
		}

		return "";
	}

	protected void updateProgress(Void... values) {
	}

	protected void onDeleteResult(String result) {
		super.onPostExecute(result);

		activity.progressDialog.dismiss();
		if (result.length() > 0) {
			Toast.makeText(activity, "删除成功!", Toast.LENGTH_SHORT).show();
			activity.onRefresh();
		} else {
			Toast.makeText(activity, "删除失败，请稍后再试!",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return deleteLeave(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onDeleteResult(result);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}
}
