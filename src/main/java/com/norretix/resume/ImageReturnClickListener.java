/*
 * Closes the image viewer when its return view is clicked.
 */
package com.norretix.resume;

import android.view.View;

class ImageReturnClickListener implements View.OnClickListener
{

	ImageReturnClickListener(
    		final CommonImageActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
    public void onClick(View v)
    {
		activity.finish();
	}
	
	
	
	
    
    final CommonImageActivity	activity;

}
