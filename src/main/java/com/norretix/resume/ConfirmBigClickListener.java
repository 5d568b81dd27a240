/*
 * Ends the confirm screen with result code 2, which marks this button apart from the OK button's
 * code 1.
 */
package com.norretix.resume;

import android.view.View;

class ConfirmBigClickListener implements View.OnClickListener
{
	ConfirmBigClickListener(
    		final CommonConfirmActivity arg1)
    {	
    	activity = arg1;
    }

    @Override
	public void onClick(View v) {
    	activity.setResult(2);
		activity.finish();
	}
    
    final CommonConfirmActivity	activity;
}
