/*
 * Opens the message dialog for the user on the call screen, then closes the call screen.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class SendMsgClickListener implements View.OnClickListener
{

    SendMsgClickListener(
    		final CommonCallActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
    public void onClick(View v) {
    	
		Intent intent = new Intent();
		intent.setClass(activity, MessageDialogActivity.class);
		// "2" marks the call screen as the source, and MsgConID "0" is passed along with the user
		// id and name.
		intent.putExtra("PageSource", "2");  // 来自页面的标识
		intent.putExtra("UserID", activity.userId);
		intent.putExtra("UserName", activity.userName);
		intent.putExtra("MsgConID", "0");
		activity.startActivity(intent);
		
		activity.finish();
	}

    
    final CommonCallActivity	activity;
}
