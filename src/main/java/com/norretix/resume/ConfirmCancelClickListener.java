/*
 * Closes the confirm screen without setting a result, so the caller sees Android's default
 * RESULT_CANCELED.
 */
package com.norretix.resume;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener
{

	ConfirmCancelClickListener(
    		final CommonConfirmActivity arg1)
    {	
    	activity = arg1;
    }
    
    
    @Override
	public void onClick(View v) {
    	activity.finish();
	}
    
    final CommonConfirmActivity	activity;

}
