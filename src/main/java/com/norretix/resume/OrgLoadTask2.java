/*
 * Calls activity.fetchOrgs off the UI thread. It then posts an empty message to a fresh
 * OrgResultHandler, which renders the result, and ends the pull-to-refresh.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class OrgLoadTask2 extends AsyncTask<Void, String, Void> {
	final ClassSignControlOrgActivity activity;

	OrgLoadTask2(ClassSignControlOrgActivity activity) {
		this.activity = activity;
	}

	protected Void loadOrgData(Void... params) {
		this.activity.fetchOrgs();

		return null;
	}

	protected void finishLoadingOrg(Void result) {
		super.onPostExecute(result);

		// Created in onPostExecute, so the handler binds to the UI thread's looper.
		this.activity.loadHandler = new OrgResultHandler(
				this.activity);

		// The message carries no data; the handler reads the activity's fields.
		this.activity.loadHandler.obtainMessage().sendToTarget();
		this.activity.pullDownList.onRefreshComplete();
	}

	protected void updateOrgProgress(String... values) {
	}

	protected Void doInBackground(Void[] objects) {
		return loadOrgData(objects);
	}

	protected void onPostExecute(Void result) {
		finishLoadingOrg(result);
	}

	protected void onProgressUpdate(String[] values) {
		updateOrgProgress(values);
	}
}
