/*
 * Receives the message ExitWorker sends after stopping the service; handleMessage takes no action.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler
{

	ExitHandler(
    		final CommonExitActivity arg1)
    {	
        super();
    	activity = arg1;
    }

	@Override
    public void handleMessage(Message message)
    {
        
    }
	
	final CommonExitActivity	activity;
}
