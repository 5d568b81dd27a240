/*
 * Refreshes the contact groups in the background, then rebinds them on the UI thread. The first
 * parameter is a category, which is kept and passed on to CourseLoadTask3 once the refresh is
 * done.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.model.Contact;

public class ContactGroupTask extends AsyncTask<String, String, Void>{
	String category = "0";
    public ContactGroupTask(
    		final ContactMainActivity arg1)
    {	
        super();
    	activity = arg1;
    }

    protected Void doInBackground(String... params) {

        // This runs off the UI thread, so refreshContacts must not touch views.
        activity.refreshContacts();
        category = params[0];
        return null;
    }

    protected void onProgressUpdate(String... progress) {
    }

    protected void onPostExecute(Void result) {
    	super.onPostExecute(result);
    	// onPostExecute runs on the UI thread, so the adapter and the pull-down list are safe to
    	// update here.
    	activity.searchHelper.setData((ArrayList<String>)activity.groupTitles, (ArrayList<List<Contact>>)activity.groupChildren);
    	activity.pullDownListView.onRefreshComplete();
    	
    	new CourseLoadTask3(activity).execute(category);
        
    } 
    
    final ContactMainActivity	activity;
}
