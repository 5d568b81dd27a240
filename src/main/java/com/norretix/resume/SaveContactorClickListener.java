/*
 * Click handler that saves the chosen contact's userId and userName into the private "MsgDialog"
 * preferences and closes the screen. RESULT_OK is set only when commit reports success, so a
 * failed write finishes without an OK result.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

// 保存联系人
class SaveContactorClickListener implements View.OnClickListener
{
	final MessageDialogContactorActivity activity;
	SaveContactorClickListener(MessageDialogContactorActivity oaa)
	{
		activity = oaa;
	}
	
	public void onClick(View v) 
	{
		SharedPreferences mySharedPreferences = activity.getSharedPreferences("MsgDialog",Activity.MODE_PRIVATE);  
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		
		editor.putString("UserID", activity.userId);
		editor.putString("UserName", activity.userName);
		
		if(editor.commit())
			activity.setResult(Activity.RESULT_OK);
		
		activity.finish();
	}

}
