/*
 * Ends the confirm screen with result code 1, so the caller can tell OK apart from the cancel and
 * code-2 buttons.
 */
package com.norretix.resume;

import android.view.View;

class ConfirmOkClickListener implements View.OnClickListener
{
	ConfirmOkClickListener(
    		final CommonConfirmActivity arg1)
    {	
    	activity = arg1;
    }

    @Override
	public void onClick(View v) {
    	activity.setResult(1);
		activity.finish();
	}
    
    final CommonConfirmActivity	activity;
}
