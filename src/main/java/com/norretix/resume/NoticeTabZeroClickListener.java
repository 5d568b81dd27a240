/*
 * Click handler for tab 0, the replies view. It sets currentTab to 0 so NoticeContentTask loads
 * reply pages, shows the detail section again and marks the tab. It binds replies through a new
 * NoticeReplyAdapter kept in readListAdapter, the adapter ReplyResultHandler later notifies.
 */
package com.norretix.resume;

import android.view.View;

import adapter.NoticeReplyAdapter;
import app.model.UserSession;

// 查看回复列表
class NoticeTabZeroClickListener implements View.OnClickListener
{
	final MessageNoticeDetailActivity activity;
	NoticeTabZeroClickListener(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void onClick(View v) 
	{
		activity.currentTab = 0;
		activity.detailLayout.setVisibility(View.VISIBLE);
		
		activity.setTabSelected(0);
		
		// 设置列表适配器
		activity.readListAdapter = new NoticeReplyAdapter(activity.getApplicationContext(),activity.replies,UserSession.userType);
		activity.replyListView.setAdapter(activity.readListAdapter);
	}

}
