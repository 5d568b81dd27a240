/*
 * Click handler that makes the clicked row's tag the selectedId and redraws the list, doing
 * nothing when they already match; the tag and selectedId must be non-null.
 */
package com.norretix.resume;

import android.view.View;

class GroupMemberClickListener
    implements android.view.View.OnClickListener
{
	final GroupMemberAdapter adapter;
    GroupMemberClickListener(GroupMemberAdapter groupmemberadapter)
    {
    	adapter = groupmemberadapter;
    }
    public void onClick(View view)
    {
        if(!adapter.activity.selectedId.equals(view.getTag().toString()))
        {
        	adapter.activity.selectedId = view.getTag().toString();
            adapter.notifyDataSetChanged();
        }
    }
}
