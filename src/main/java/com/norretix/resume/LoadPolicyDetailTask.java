/*
 * Fetches the full record of the policy shown on the detail screen in the background. It then
 * hides the loading dialog and either replaces activity.policy and redraws, or shows a failure
 * toast.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.StudentApi;
import app.model.PolicyItem;

class LoadPolicyDetailTask extends AsyncTask<Void, String, PolicyItem> {
	final JYPolicyDetailActivity activity;

	LoadPolicyDetailTask(JYPolicyDetailActivity activity) {
		this.activity = activity;
	}

	protected PolicyItem fetchDetail(Void params[]) {
		return StudentApi.getPolicyDetail(activity.policy.id);
	}

	protected void onProgress(String params[]) {
	}

	protected void onDetailLoaded(PolicyItem result) {
		super.onPostExecute(result);
		// Dismissed on both outcomes, so the dialog does not stay open once the request returns.
		activity.loadingDialog.dismiss();
		if (result == null)
			Toast.makeText(activity, "获取详细信息失败!", Toast.LENGTH_LONG).show();
		else {
			activity.policy = result;
			activity.refreshAll();
		}
	}

	@Override
	protected PolicyItem doInBackground(Void... params) {
		return fetchDetail(params);
	}

	@Override
	protected void onPostExecute(PolicyItem result) {
		onDetailLoaded(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		onProgress(values);
	}
}
