/*
 * Dismisses the update prompt without starting any download.
 */
package com.norretix.resume;

import android.view.View;

class UpdateNoClickListener implements View.OnClickListener
{

	UpdateNoClickListener(
    		final CommonUpdateActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
	public void onClick(View v) {
		activity.finish();
	}

    

    final CommonUpdateActivity	activity;
}
