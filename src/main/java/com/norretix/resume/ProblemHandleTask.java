/*
 * Marks the detail activity's problem as done on the server in the background, then updates the
 * detail screen on the main thread.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import app.api.ProblemApi;

class ProblemHandleTask extends AsyncTask<Void, String, Boolean> {

	final ProblemDetailActivity activity;

	ProblemHandleTask(ProblemDetailActivity activity) {
		this.activity = activity;
	}

	protected Boolean fetchHandleResult(Void[] data) {
		return ProblemApi.markProblemDone(
				this.activity.problem.id);
	}

	protected void showHandleResult(Boolean success) {
		super.onPostExecute(success);
		if (success) {
			this.activity.dealLayout.setVisibility(View.GONE);
			this.activity.statusText.setText("状态：已处理");
			// Keeps the local problem in step with the status text set above, so later code sees
			// resolved "2".
			this.activity.problem.resolved = "2";
			Toast.makeText(activity, "操作成功!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "操作失败，请检查网络连接后再试!",
					Toast.LENGTH_SHORT).show();
		}
		// Runs for both outcomes, so activity.progressDialog is dismissed whether or not the call
		// succeeded.
		this.activity.progressDialog.dismiss();
	}

	protected void updateProgress(String[] values) {
	}

	/**
	 * AsyncTask runs this on a worker thread, and the Boolean reaches onPostExecute on the main
	 * thread.
	 */
	protected Boolean doInBackground(Void data[]) {
		return fetchHandleResult(data);
	}

	protected void onPostExecute(Boolean success) {
		showHandleResult(success);
	}

	protected void onProgressUpdate(String[] values) {
		updateProgress(values);
	}

}
