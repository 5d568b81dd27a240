/*
 * Fetches users on a worker thread, then signals loadHandler so the list is bound afterwards.
 */
package com.norretix.resume;

class UserLoadTask implements Runnable
{

	UserLoadTask(
    		final CommonUserActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
	public void run() {
		activity.fetchUsers();
		activity.loadHandler.obtainMessage().sendToTarget();
	}
    
    final CommonUserActivity	activity;
}
