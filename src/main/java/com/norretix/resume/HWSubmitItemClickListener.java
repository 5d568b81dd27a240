/*
 * Passes the index of a tapped submission to activity.openComment, with list position i mapping to
 * submission i - 1. It ignores taps when the list is null or empty and taps on position 0.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class HWSubmitItemClickListener implements AdapterView.OnItemClickListener
{
	final TCCHWSubmitActivity activity;
	HWSubmitItemClickListener(TCCHWSubmitActivity tcchwsubmitactivity) { 
		activity = tcchwsubmitactivity;
	}

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // position is shifted by one for the list header
        if(activity.submissions != null && activity.submissions.size() != 0 && i > 0)
            activity.openComment(i - 1);
    }
}
