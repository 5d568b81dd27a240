/*
 * Closes the user list screen when its return view is clicked.
 */
package com.norretix.resume;

import android.view.View;

class UserReturnClickListener implements View.OnClickListener
{
	UserReturnClickListener(
    		final CommonUserActivity arg1)
    {	
    	activity = arg1;
    }

    @Override
	public void onClick(View v) {
		activity.finish();
	}
    
    final CommonUserActivity	activity;
}
