/*
 * Worker task that runs the activity's checkVersion, then posts a message whose arg1 carries the
 * caller's arg. This lets the handler tell how the check was started.
 */
package com.norretix.resume;

import android.os.Message;

// 版本检查
class VersionCheckRunnable implements Runnable
{
	final MoreMainActivity activity;
	
	int arg = 0;
	
	public VersionCheckRunnable(MoreMainActivity oma,int arg)
	{
		this.activity = oma;
		
		this.arg = arg;
	}
	public void run()
	{
		activity.checkVersion();
		
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = arg;
		msg.sendToTarget();
	}
}
