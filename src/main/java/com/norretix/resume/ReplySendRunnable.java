/*
 * Worker task that sends the reply text for the static noticeNumber through NoticeDal and stores
 * the returned id in replyId. It then notifies replyHandler, which reads that id.
 */
package com.norretix.resume;

import app.api.NoticeDal;

// 发送回复
class ReplySendRunnable implements Runnable
{
	final MessageNoticeDetailActivity activity;
	ReplySendRunnable(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void run()
	{
		activity.replyId = NoticeDal.sendReply(activity.replyContent, MessageNoticeDetailActivity.noticeNumber);
		
		activity.replyHandler.obtainMessage().sendToTarget();
	}
}
