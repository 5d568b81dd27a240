/*
 * Click handler that calls finish on the TCCGroupSelMemberActivity it was built with; the clicked
 * view is not used.
 */
package com.norretix.resume;

import android.view.View;

class GroupSelMemberCloseListener implements View.OnClickListener
{
	final TCCGroupSelMemberActivity activity;
	GroupSelMemberCloseListener(TCCGroupSelMemberActivity tccgroupselmemberactivity) { 
		activity = tccgroupselmemberactivity;
	}

	public void onClick(View view)
    {
        activity.finish();
    }
}
