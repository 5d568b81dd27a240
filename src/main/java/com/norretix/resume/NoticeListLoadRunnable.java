/*
 * Worker task that replaces the activity's notices with the locally loaded list, then posts an
 * empty message so its handler updates the UI.
 */
package com.norretix.resume;

//列表加载
class NoticeListLoadRunnable implements Runnable
{
	final MsgNoticeActivity activity;
	NoticeListLoadRunnable(MsgNoticeActivity ona)
	{
		activity = ona;
	}
	
	public void run()
	{
		activity.notices = activity.loadLocalNotices();
		activity.handler.obtainMessage().sendToTarget();
	}
}
