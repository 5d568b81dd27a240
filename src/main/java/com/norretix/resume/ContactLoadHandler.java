/*
 * Runs on the handler's thread after a contact load. It falls back to an empty list when loading
 * failed, always dismisses the progress dialog, then binds a new adapter holding the contacts.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import adapter.ContactDetailAdapter;
import app.model.Contact;

class ContactLoadHandler extends Handler
{

	ContactLoadHandler(
    		final ContactDetailActivity arg1)
    {	
        super();
    	activity = arg1;
    }

	@Override
    public void handleMessage(Message message)
    {
		
		try {
			// A null list means the load failed. The user sees a network error toast, and an empty
			// list is bound instead.
			if(activity.contacts == null)
			{
				Toast.makeText(activity, "获取通讯录出错,请检查网络设置!", Toast.LENGTH_SHORT).show();
				activity.contacts = new ArrayList<Contact>();
			}
		} catch (Exception e) {
			activity.contacts = new ArrayList<Contact>();
		}
		finally
		{
			// The finally block dismisses the dialog whether or not the check above throws.
			activity.progressDialog.dismiss();
		}
		
		
		
		// 加载数据到适配器中
		activity.contactAdapter = new ContactDetailAdapter(activity);
		// A fresh adapter is created on every load, replacing any earlier one.
		activity.contactListView.setAdapter(activity.contactAdapter);
		
		activity.contactAdapter.setItems(activity.contacts);
		
		activity.pullListView.onRefreshComplete();
		
    }
	
	final ContactDetailActivity	activity;
}
