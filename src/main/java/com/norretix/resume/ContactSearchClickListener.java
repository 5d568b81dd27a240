/*
 * Starts a contact search from the trimmed search text. It clears the old results and shows a
 * progress dialog, which ContactSearchTask dismisses when it finishes.
 */
package com.norretix.resume;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.model.Contact;
import utility.DialogUtils;

class ContactSearchClickListener implements View.OnClickListener
{

	ContactSearchClickListener(
    		final ContactMainActivity arg1)
    {	
    	activity = arg1;
    }
    
	
	@Override
	public void onClick(View v) {
		
		activity.hideKeyboard();
		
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
		
		
		activity.progressDialog = DialogUtils.showProgressDialog(activity, "请稍后", "正在查询数据中...");
		// Trimmed text that ends up empty makes the task reload all contacts instead of searching.
		new ContactSearchTask(activity).execute(activity.searchEdit.getText().toString().trim());
		
	}
	
	final ContactMainActivity	activity;
}
