/*
 * Click handler that calls finish on its TCCHWSubmitActivity; the clicked view is not used.
 */
package com.norretix.resume;

import android.view.View;

class HWSubmitCloseListener
      implements android.view.View.OnClickListener
{
	final TCCHWSubmitActivity activity;
	HWSubmitCloseListener(TCCHWSubmitActivity tcchwsubmitactivity) { 
		activity = tcchwsubmitactivity;
	}

	public void onClick(View view)
    {
        activity.finish();
    }
}
