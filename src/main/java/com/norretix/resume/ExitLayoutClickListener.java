/*
 * Answers clicks inside the exit window with a toast telling the user to tap outside the window to
 * close it.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

class ExitLayoutClickListener implements View.OnClickListener
{

    ExitLayoutClickListener(
    		final CommonExitActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
    public void onClick(View v)
    {
    	Toast.makeText(activity.getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
    }
    
    final CommonExitActivity	activity;
}
