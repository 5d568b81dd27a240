/*
 * Click handler for tab 2. It sets currentTab to 2, which makes NoticeContentTask call
 * loadReplies(0), hides the detail section and marks the tab. It then shows readList through a new
 * CommonUserAdapter kept in unreadListAdapter.
 */
package com.norretix.resume;

import android.view.View;

import adapter.CommonUserAdapter;

// 查看已阅读的人
class NoticeTabTwoClickListener implements View.OnClickListener
{
	final MessageNoticeDetailActivity activity;
	NoticeTabTwoClickListener(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void onClick(View v) 
	{
		activity.currentTab = 2;
		activity.detailLayout.setVisibility(View.GONE);
		
		activity.setTabSelected(2);
		
		// 设置列表适配器
		activity.unreadListAdapter = new CommonUserAdapter(activity.getApplicationContext(),activity.readList);
		activity.replyListView.setAdapter(activity.unreadListAdapter);
	}

}
