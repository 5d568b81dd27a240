/*
 * Worker task that loads one reply page into the detail activity, then posts an empty message to
 * the activity's handler.
 */
package com.norretix.resume;

// 加载回复列表
class NoticeLoadRunnable implements Runnable
{
	final MessageNoticeDetailActivity activity;
	NoticeLoadRunnable(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void run()
	{
		activity.loadReplyPage();
		activity.handler.obtainMessage().sendToTarget();
	}
}
