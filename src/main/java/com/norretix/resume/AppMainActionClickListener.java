/*
 * Forwards clicks on its view to AppMainActivity.onActionClick, and keeps that activity for the
 * listener's whole life.
 */
package com.norretix.resume;

import android.view.View;

class AppMainActionClickListener implements android.view.View.OnClickListener
{

    AppMainActionClickListener(
    		final AppMainActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
    public void onClick(View view)
    {
    	activity.onActionClick();
    }

    
    
    final AppMainActivity	activity;
}
