/*
 * Handles a tap on a child row of the contact main screen's expandable list. It hides the
 * keyboard, then reads the contact at group i, child j from the activity's groupChildren. A
 * group-type entry opens the detail screen; any other entry opens the call screen. The contact's
 * fields are passed as intent extras.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import app.model.Contact;
import app.model.UserSession;

class ContactChildClickListener implements ExpandableListView.OnChildClickListener
{

	ContactChildClickListener(
    		final ContactMainActivity arg1)
    {	
    	activity = arg1;
    }

	@Override
	public boolean onChildClick(ExpandableListView expandablelistview,
			View v, int i, int j, long l) {
		
		activity.hideKeyboard();
		
		// With no loaded children there is nothing to index, so the click is left unconsumed.
		if(activity.groupChildren == null || activity.groupChildren.size() == 0)
	    	   return false;
		
		// A tap on the second child of the first group reads groupChildren.get(0).get(1).
		Contact contact = activity.groupChildren.get(i).get(j);
		
		if(contact.type.equals("1"))  // 如果是组
		{			
			// 进入联系人详情页面
			Intent intent = new Intent(); 
			intent.setClass(activity, ContactDetailActivity.class); 
			intent.putExtra("cName", contact.name);
			intent.putExtra("cID", String.valueOf(contact.id));
			intent.putExtra("cNo", contact.no);
			intent.putExtra("cFlag", contact.flag);

			activity.startActivity(intent); 
		}
		else // 联系人
		{			
			Intent intent = new Intent(); 
			intent.setClass(activity, CommonCallActivity.class); 

			intent.putExtra("userName", contact.name);
			intent.putExtra("phone", contact.phone);
			intent.putExtra("signDate", "2013");
			intent.putExtra("isSign", "-1");
			intent.putExtra("userID", contact.id);
			intent.putExtra("userType", contact.type);

			// 不能对自己发起通话
			if(!contact.id.equals(UserSession.userId))
			{
				// The screen is launched only when the tapped contact's id differs from the
				// signed-in user's id; otherwise the tap does nothing.
				activity.startActivity(intent);
			}	
		}
		
		// Both branches return false, so the list does not treat the click as consumed.
		return false;
	}
    
    final ContactMainActivity	activity;
}
