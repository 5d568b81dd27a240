/*
 * On any message, binds the activity's current members to a new MemberListAdapter, then ends the
 * pull-to-refresh and progress states.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.MemberListAdapter;

class GroupDetailHandler extends Handler
{
	final TCCGroupDetailActivity activity;
	GroupDetailHandler(TCCGroupDetailActivity tccgroupdetailactivity) { 
		activity = tccgroupdetailactivity;
	}

	public void handleMessage(Message message)
    {
        activity.adapter = new MemberListAdapter(activity);
        activity.adapter.setMembers(activity.members);
        activity.memberListView.setAdapter(activity.adapter);
        activity.pullList.onRefreshComplete();
        activity.progressDialog.dismiss();
        // The message content is ignored; a network load starts only for a non-empty list while
        // fromNetwork is 0, and members must not be null here.
        if(activity.members.size() > 0 && activity.fromNetwork == 0)
            (new GroupDetailLoadTask(activity)).execute(new Void[0]);
    }
}
