/*
 * Click handler that only delegates to the detail activity's saveAndFinish.
 */
package com.norretix.resume;

import android.view.View;

class NoticeReloadClickListener implements View.OnClickListener
{
	final MessageNoticeDetailActivity activity;
	NoticeReloadClickListener(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void onClick(View v) 
	{
		activity.saveAndFinish();
	}

}
