/*
 * Handler bound to the contactor activity. Its handleMessage is empty, so any message posted to it
 * has no effect.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

// 联系人页面的消息处理器，不做任何处理
class ContactorHandler extends Handler 
{
	final MessageDialogContactorActivity activity;
	ContactorHandler(MessageDialogContactorActivity oaa)
	{
		activity = oaa;
	}
	
	public void handleMessage(Message msg)
	{
	}
}
