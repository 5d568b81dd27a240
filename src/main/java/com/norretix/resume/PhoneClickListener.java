package com.norretix.resume;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneClickListener implements View.OnClickListener
{
    PhoneClickListener(
    		final CommonCallActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
    public void onClick(View v)
    {
    	// 拨打电话
    	Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.phone));
    	activity.startActivity(intent);
    	activity.finish();
    }
    
    final CommonCallActivity	activity;
}
