/*
 * Fetches and caches organisations in the background through the activity, then refreshes the
 * selected-organisation display on the UI thread.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class OrgLoadTask extends AsyncTask<Void, String, Void>{
	final SignPlanCreateActivity activity;
	
	OrgLoadTask(SignPlanCreateActivity activity) {
		this.activity = activity;
	}
	
	protected Void doInBackground(Void... params) {
		activity.fetchAndCacheOrgs();
		return null;
	}
	
	protected void onProgressUpdate(String... progress) {
		
	}
	
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.updateSelectedOrgs();
	}

}
