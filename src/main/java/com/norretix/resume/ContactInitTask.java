/*
 * A Runnable for a worker thread. It loads all course contacts, groups them on the activity, then
 * posts an empty message to the activity's handler so the list can be shown on that handler's
 * thread.
 */
package com.norretix.resume;

import android.util.Log;

import java.util.ArrayList;

import app.db.ContactDao;
import app.model.Contact;

class ContactInitTask implements Runnable
{

	ContactInitTask(
    		final ContactMainActivity arg1)
    {	
    	activity = arg1;
    }

	@Override
	public void run() {
		Log.i("database", "getContactorInfo");

		ArrayList<Contact> contacts = ContactDao.listCourseContacts(activity.getApplicationContext(),
				"0", "0", "");

		activity.groupContacts(contacts);
		
		// The message is sent only after groupContacts returns, so the handler sees the grouped
		// data.
		activity.handler.obtainMessage().sendToTarget();
	}    
    final ContactMainActivity	activity;
}
