/*
 * Loads members on the calling thread, then sends an empty message to the activity's handler so
 * the UI side can update.
 */
package com.norretix.resume;

class GroupDetailRefreshRunnable implements Runnable
{
	final TCCGroupDetailActivity activity;
	GroupDetailRefreshRunnable(TCCGroupDetailActivity tccgroupdetailactivity) { 
		activity = tccgroupdetailactivity;
	}

	public void run()
    {
        activity.loadMembers();
        activity.handler.obtainMessage().sendToTarget();
    }
}
