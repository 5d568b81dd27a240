/*
 * Click handler for load-more. It sets refreshFlag to 0 before starting NoticeContentTask so the
 * task takes its load-more path. It then swaps the more text for the footer spinner.
 */
package com.norretix.resume;

import android.view.View;

// 加载更多
class NoticeRefreshClickListener implements View.OnClickListener
{
	final MessageNoticeDetailActivity activity;
	NoticeRefreshClickListener(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void onClick(View v) 
	{
		activity.refreshFlag = 0;
		
		new NoticeContentTask(activity).execute();
		
		activity.moreText.setVisibility(View.GONE);
		activity.footerProgressBar.setVisibility(View.VISIBLE);
	}

}
