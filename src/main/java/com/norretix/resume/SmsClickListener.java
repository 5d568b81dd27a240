package com.norretix.resume;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener implements View.OnClickListener
{
    SmsClickListener(
    		final CommonCallActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
    public void onClick(View v)
    {
    	// 发送短信
    	Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + activity.phone));
    	activity.startActivity(intent);
    	activity.finish();
    }
    
    final CommonCallActivity	activity;
}
