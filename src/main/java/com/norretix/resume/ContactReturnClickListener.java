/*
 * Steps back through the stack of contact levels held in contactList, finishing the activity at
 * the top level.
 */
package com.norretix.resume;

import android.view.View;

class ContactReturnClickListener implements View.OnClickListener
{

	ContactReturnClickListener(
    		final ContactDetailActivity arg1)
    {	
    	activity = arg1;
    }

	@Override
	public void onClick(View v) {
		
		if(activity.contactList.size() == 1)
		{
			activity.finish();
		}
		else
		{
			// The second-to-last entry becomes current. For example, the stack [A,B,C] sets
			// contactId to B's id and leaves [A,B].
			activity.contactId = activity.contactList.get(activity.contactList.size() - 2).id;
			activity.contactName = activity.contactList.get(activity.contactList.size() - 2).name;
			activity.contactList.remove(activity.contactList.size() - 1);
			
			// 刷新原来的数据
			activity.reloadContacts();
		}
		
	}
	
	
    
    final ContactDetailActivity	activity;
}
