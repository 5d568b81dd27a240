/*
 * Runs on the handler's thread after the initial contact grouping. It binds the groups to a new
 * expandable adapter, then starts a follow-up task. An empty result triggers a group refresh with
 * category "2"; otherwise CourseLoadTask3 runs with "0".
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import adapter.ContactExpandableAdapter;
import app.model.Contact;

class ContactResultHandler extends Handler
{

	ContactResultHandler(
    		final ContactMainActivity arg1)
    {	
        super();
    	activity = arg1;
    }

	@Override
    public void handleMessage(Message message)
    {
		try {
			// Missing lists count as a load failure: a toast is shown and empty lists take their
			// place.
			if(activity.groupTitles == null || activity.groupChildren == null)
			{
				Toast.makeText(activity, "获取通讯录出错,请检查网络设置!", Toast.LENGTH_SHORT).show();
				activity.groupTitles = new ArrayList<String>();
				activity.groupChildren = new ArrayList<List<Contact>>();

			}
			activity.searchHelper = new ContactExpandableAdapter(activity);
			activity.searchHelper.setData((ArrayList<String>)activity.groupTitles, (ArrayList<List<Contact>>)activity.groupChildren);
			activity.expandableListView.setAdapter(activity.searchHelper);
			activity.progressDialog.dismiss();
			
			if(activity.groupTitles.size() == 0)
			{
				new ContactGroupTask(activity).execute("2");
			}
			else
			{
				new CourseLoadTask3(activity).execute("0");
			}
		} catch (Exception e) {
			activity.progressDialog.dismiss();
		}
		
		// Runs on success and on failure, so the pull-down spinner always stops.
		activity.pullDownListView.onRefreshComplete();

    }
	
	final ContactMainActivity	activity;
}
