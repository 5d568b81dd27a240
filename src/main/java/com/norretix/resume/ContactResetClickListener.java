/*
 * Clears the contact search and reloads the full list. It empties the search box, the grouped data
 * and the adapter, then runs a search with empty text, which lists every contact.
 */
package com.norretix.resume;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.model.Contact;

class ContactResetClickListener implements View.OnClickListener
{

	ContactResetClickListener(
    		final ContactMainActivity arg1)
    {	
    	activity = arg1;
    }
	
	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.searchEdit.setText("");
		activity.searchEdit.clearFocus();
		
		// The lists are created if missing so that the clear calls below cannot hit null.
		if(activity.groupTitles == null)
			activity.groupTitles = new ArrayList<String>();
		if(activity.groupChildren == null)
			activity.groupChildren = new ArrayList<List<Contact>>();
		
		if(activity.allContacts != null)
			activity.allContacts.clear();
		
		activity.groupTitles.clear();
		activity.groupChildren.clear();
		activity.searchHelper.clear();
		
		// No progress dialog is shown here; the task later dismisses whatever dialog
		// progressDialog already holds.
		new ContactSearchTask(activity).execute("");
		
		
	}
    
    
    final ContactMainActivity	activity;
}
