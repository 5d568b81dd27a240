/*
 * Click handler for tab 1. It sets currentTab to 1 so later loads target this tab, hides the
 * detail section and marks the tab. It then shows unreadList through a new CommonUserAdapter
 * stored in replyListAdapter.
 */
package com.norretix.resume;

import android.view.View;

import adapter.CommonUserAdapter;

// 切换到标签1，显示人员列表
class NoticeTabOneClickListener implements View.OnClickListener
{
	final MessageNoticeDetailActivity activity;
	NoticeTabOneClickListener(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void onClick(View v) 
	{
		activity.currentTab = 1;
		activity.detailLayout.setVisibility(View.GONE);
		
		activity.setTabSelected(1);
		
		// 设置列表适配器
		activity.replyListAdapter = new CommonUserAdapter(activity.getApplicationContext(),activity.unreadList);
		activity.replyListView.setAdapter(activity.replyListAdapter);
	}

}
