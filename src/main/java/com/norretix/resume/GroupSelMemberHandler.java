/*
 * On any message, rebuilds the selectable member adapter from the activity's loaded and selected
 * members, passing TCCGroupAddActivity.instance.tempMembers along, and sets load-more from the
 * last page size. It then ends the refresh and progress states.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.SelectableMemberAdapter;

class GroupSelMemberHandler extends Handler
{
	final TCCGroupSelMemberActivity activity;
	GroupSelMemberHandler(TCCGroupSelMemberActivity tccgroupselmemberactivity) { 
		activity = tccgroupselmemberactivity;
	}

    public void handleMessage(Message message)
    {
        // Rebinding is skipped only when both lists are null; the refresh and the dialog are
        // closed either way.
        if(activity.members != null || activity.selectedMembers != null)
        {
            activity.adapter = new SelectableMemberAdapter(activity, activity.selectedMembers);
            // Depends on TCCGroupAddActivity.instance being set.
            activity.adapter.setMembers(activity.members, TCCGroupAddActivity.instance.tempMembers);
            // A page shorter than pageSize means no more data: 7 of 20 turns load-more off, while
            // a full 20 keeps it on.
            if(activity.lastCount < activity.pageSize)
                activity.pullList.setLoadMoreEnabled(false);
            else
                activity.pullList.setLoadMoreEnabled(true);
            activity.memberListView.setAdapter(activity.adapter);
        }
        activity.pullList.onRefreshComplete();
        activity.progressDialog.dismiss();
    }
}
