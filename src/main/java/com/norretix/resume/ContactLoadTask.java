/*
 * A Runnable that loads the contacts under the current contactId. If none are found, it falls back
 * to cached contacts, then signals the activity's handler.
 */
package com.norretix.resume;

import app.db.ContactDao;

class ContactLoadTask implements Runnable
{

	ContactLoadTask(
    		final ContactDetailActivity arg1)
    {	
    	activity = arg1;
    }

	@Override
	public void run() {
		
		// Flag "4" selects parent contacts. Any other value lists course contacts for this id.
		if(activity.contactFlag.equals("4"))
		{
			activity.contacts = ContactDao.listParentContacts(activity.getApplicationContext(), activity.contactId);
		}
		else
		{
			activity.contacts = ContactDao.listCourseContacts(activity.getApplicationContext(), activity.contactId,"0","");
		}
		
		if(activity.contacts.size() == 0)
		{
			activity.loadCachedContacts();
		}
		
		activity.handler.obtainMessage().sendToTarget();
	}
	
	
    
    final ContactDetailActivity	activity;
}
