/*
 * Click handler whose only action is calling exitWithResult on the notice list activity.
 */
package com.norretix.resume;

import android.view.View;

// 通知列表页面的按钮单击监听器
class NoticeListRefreshClickListener implements View.OnClickListener
{
	final MsgNoticeActivity activity;
	NoticeListRefreshClickListener(MsgNoticeActivity ona)
	{
		activity = ona;
	}
	
	public void onClick(View v) 
	{
		activity.exitWithResult();
	}
}
