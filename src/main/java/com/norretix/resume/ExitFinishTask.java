/*
 * Posts an empty message to finishHandler, so the logout steps run on that handler's thread.
 */
package com.norretix.resume;

class ExitFinishTask implements Runnable
{

    ExitFinishTask(
    		final CommonExitActivity arg1)
    {	
    	activity = arg1;
    }
	
	public void run()
	{
        activity.finishHandler.obtainMessage().sendToTarget();
	}
	
	final CommonExitActivity	activity;
}
