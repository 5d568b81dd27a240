/*
 * Handles a tap on a row of the detail screen's list, where the list position is one ahead of the
 * contacts index. Position 3 therefore reads contacts index 2. A group entry becomes the
 * activity's current group, is appended to contactList as a copy, and triggers refreshContacts. A
 * person entry opens the call screen unless it is the signed-in user.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.Contact;
import app.model.UserSession;

class ContactItemClickListener implements AdapterView.OnItemClickListener
{

	ContactItemClickListener(
    		final ContactDetailActivity arg1)
    {	
    	activity = arg1;
    }

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		
		// Row 0 has no matching contact, and an empty or unloaded list has nothing to read.
		if(position < 1 || activity.contacts == null || activity.contacts.size() == 0)
	    	return;
		
		String result = new String("");
		
		Contact contact = (Contact) activity.contacts.get(position - 1);
		
		if(contact.type.equals("1"))  // 如果是组
		{			
			// The tapped group's fields are stored as the activity's current group before the
			// refresh.
			activity.contactId = contact.id;
			activity.contactName = contact.name;
			activity.contactNo = contact.no;
			activity.contactFlag = contact.flag;
			
			Contact item = null;
			// The copy carries id, name, flag and no, but not phone or type.
			item = new Contact();
			
			item.id = contact.id;
			item.name = contact.name;
			item.flag = contact.flag;
			item.no = contact.no;
			activity.contactList.add(item);

			// 刷新原来的数据
			activity.refreshContacts();
		}
		else // 联系人
		{	
			Intent intent = new Intent();
			intent.setClass(activity, CommonCallActivity.class);
			intent.putExtra("userName", contact.name);
			intent.putExtra("phone", contact.phone);
			intent.putExtra("signDate", "2013");
			intent.putExtra("isSign", "0");
			intent.putExtra("userID", contact.id);
			// Unlike the main-list listener, isSign and userType are fixed at "0" here rather than
			// taken from the contact.
			intent.putExtra("userType", "0");
			
			// 不能对自己发起通话
			if(!contact.id.equals(UserSession.userId))
			{
				activity.startActivity(intent);
			}
			
		}
	}
    
    final ContactDetailActivity	activity;
}
