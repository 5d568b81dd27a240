/*
 * Reloads cached contacts in the background, then pushes them into the existing adapter on the UI
 * thread. contactAdapter must already be assigned when onPostExecute runs.
 */
package com.norretix.resume;

import android.os.AsyncTask;

public class ContactRefreshTask extends AsyncTask<Void, String, Void>{
    
    public ContactRefreshTask(
    		final ContactDetailActivity arg1)
    {	
        super();
    	activity = arg1;
    }

    protected Void doInBackground(Void... params) {
		activity.loadCachedContacts();
        return null;
    }

    protected void onProgressUpdate(String... progress) {
    }

    protected void onPostExecute(Void result) {
    	super.onPostExecute(result);
        // The existing adapter is reused here, unlike the load handler, which creates a new one.
        activity.contactAdapter.setItems(activity.contacts);
        activity.pullListView.onRefreshComplete();
    } 
    
    final ContactDetailActivity	activity;
}
