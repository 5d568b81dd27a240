/*
 * Accepts the update by broadcasting the download URL with the MsgDataUpdate code "-3", then
 * closes the prompt.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class UpdateYesClickListener implements View.OnClickListener
{

	UpdateYesClickListener(
    		final CommonUpdateActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
	public void onClick(View v) {
    	// 向主页面发送广播
		Intent intent = new Intent("com.norretix.tft.UDP.MainHomeActivity");  
		intent.putExtra("MsgDataUpdate", "-3");
		intent.putExtra("DownLoadUrl", activity.downloadUrl);
		activity.sendBroadcast(intent); //发送广播  
		
		activity.finish();
	}

    

    final CommonUpdateActivity	activity;
}
