/*
 * Runnable that posts one empty message to the contactor activity's handler, so the handler reacts
 * on its own thread.
 */
package com.norretix.resume;

// 向联系人页面的处理器发送消息
class ContactorRefreshRunnable implements Runnable
{
	final MessageDialogContactorActivity activity;
	ContactorRefreshRunnable(MessageDialogContactorActivity oaa)
	{
		activity = oaa;
	}
	
	public void run()
	{
		activity.handler.obtainMessage().sendToTarget();
	}
}
