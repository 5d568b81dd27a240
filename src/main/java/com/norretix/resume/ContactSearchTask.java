/*
 * Runs a contact search or a full reload off the UI thread, then updates the list on it. Empty
 * text regroups every course contact; any other text calls searchContacts. The text is returned so
 * that onPostExecute can pick the display mode.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.db.ContactDao;
import app.model.Contact;

public class ContactSearchTask extends AsyncTask<String, String, String>{
	
	public ContactSearchTask(
    		final ContactMainActivity arg1)
    {	
        super();
    	activity = arg1;
    }
	
	@Override
	protected String doInBackground(String... params) {
		
		String text = params[0];
		
		if(text.equals(""))
		{
			if(activity.allContacts != null)
				activity.allContacts.clear();
			
			ArrayList<Contact> contacts = ContactDao.listCourseContacts(activity.getApplicationContext(),
					"0", "0", "");
			
			activity.groupContacts(contacts);
		}
		else
		{
			activity.searchContacts(text);		
			
		}
		
		

		// Returning the input lets onPostExecute tell a full listing from a search.
		return text;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		activity.searchHelper.setData((ArrayList<String>)activity.groupTitles, (ArrayList<List<Contact>>)activity.groupChildren);
		activity.pullDownListView.onRefreshComplete();
		// The activity's progressDialog must be non-null here, since it is dismissed
		// unconditionally.
		activity.progressDialog.dismiss();
		
		// An empty result lists everything, starts CourseLoadTask3 with "2" and hides the search
		// controls. A search result shows those controls and opens the first group.
		if(result.equals(""))  // 显示所有数据
		{
			new CourseLoadTask3(activity).execute("2"); 
			activity.clearButton.setVisibility(View.GONE);
			activity.searchTypeLayout.setVisibility(View.GONE);
		}
		else  // 展开第一项
		{
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.searchTypeLayout.setVisibility(View.VISIBLE);
			activity.expandableListView.expandGroup(0);
		}
		
		
		
	}
	
	
    
    final ContactMainActivity	activity;
}
