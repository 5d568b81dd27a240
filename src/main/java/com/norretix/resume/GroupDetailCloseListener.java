/*
 * Click handler that calls finish on the TCCGroupDetailActivity it was built with; the clicked
 * view is not used.
 */
package com.norretix.resume;

import android.view.View;

class GroupDetailCloseListener
      implements android.view.View.OnClickListener
{
    final TCCGroupDetailActivity activity;

    GroupDetailCloseListener(TCCGroupDetailActivity tccgroupdetailactivity)
    {
    	activity = tccgroupdetailactivity;
    }
    public void onClick(View view)
    {
        activity.finish();
    }
}
