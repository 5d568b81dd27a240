/*
 * Closes the call screen when its view is clicked, without setting any result.
 */
package com.norretix.resume;

import android.view.View;

class CallCancelClickListener implements View.OnClickListener
{

    CallCancelClickListener(
    		final CommonCallActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
    public void onClick(View v)
    {
    	activity.finish();
    }
    
    final CommonCallActivity	activity;
}
