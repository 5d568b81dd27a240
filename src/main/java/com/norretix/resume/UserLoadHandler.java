/*
 * Runs on the handler's thread once users are fetched. It dismisses the progress dialog and binds
 * a new adapter built from activity.users.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.CommonUserAdapter;

class UserLoadHandler extends Handler
{

	UserLoadHandler(
    		final CommonUserActivity arg1)
    {	
        super();
    	activity = arg1;
    }

	@Override
    public void handleMessage(Message message)
    {

		activity.progressDialog.dismiss();
		// 加载数据到适配器中
		activity.userAdapter = new CommonUserAdapter(activity, activity.users);
		activity.userListView.setAdapter(activity.userAdapter);
		
    }
	
	final CommonUserActivity	activity;
}
