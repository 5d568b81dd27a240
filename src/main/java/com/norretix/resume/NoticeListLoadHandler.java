/*
 * Handler run after the local notice list loads. It binds a new MessageNotifyAdapter, enables
 * load-more based on the list size, stops the pull-down refresh and closes the progress dialog.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.MessageNotifyAdapter;

// 列表加载完成后进行数据显示与更新
class NoticeListLoadHandler extends Handler
{
	final MsgNoticeActivity activity;
	NoticeListLoadHandler(MsgNoticeActivity ona)
	{
		activity = ona;
	}
	
	public void handleMessage(Message msg)
	{
		// 更新用户界面
		activity.noticeAdapter = new MessageNotifyAdapter(activity,activity.notices);
		
		// A list shorter than pageSize means no further page exists: with pageSize 20, 7 notices
		// disable load-more, while 20 enable it.
		if(activity.notices.size() < activity.pageSize)
			activity.pullDownList.setLoadMoreEnabled(false);
		else
			activity.pullDownList.setLoadMoreEnabled(true);
		
		
		activity.listView.setAdapter(activity.noticeAdapter);
		activity.pullDownList.stopRefresh();//头部下拉自动关闭（由加载前的开启变为关闭）
		activity.progressDialog.dismiss();
		
		
		// Only on the first load (loadedCount 0) with at least one notice, refreshMode is set to 1
		// and MsgNoticeLoadTask runs to refresh the read and unread info.
		if(activity.notices.size() > 0 && activity.loadedCount == 0)
		{
			//刷新标志置为1
			activity.refreshMode = 1;
			
			//自动刷新一下已读未读信息
			MsgNoticeLoadTask nlt = new MsgNoticeLoadTask(activity);
			nlt.execute();
		}
	}
}
