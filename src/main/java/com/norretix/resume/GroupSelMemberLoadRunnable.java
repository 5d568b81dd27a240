/*
 * On a worker thread, loads members only when the activity has none yet, then always pings the
 * activity's handler, so both fresh and cached lists get shown.
 */
package com.norretix.resume;

class GroupSelMemberLoadRunnable
    implements Runnable
{
	final TCCGroupSelMemberActivity activity;
    GroupSelMemberLoadRunnable(TCCGroupSelMemberActivity tccgroupselmemberactivity)
    {
    	activity = tccgroupselmemberactivity;
    }
    public void run()
    {
        if(activity.members == null)
            activity.loadMembers();
        activity.handler.obtainMessage().sendToTarget();
    }
}
