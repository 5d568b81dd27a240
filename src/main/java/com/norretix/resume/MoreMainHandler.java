/*
 * Handler for the More screen that starts the activity's version check whenever any message
 * arrives. It ignores the message's contents.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

// 更多页面的消息处理类
class MoreMainHandler extends Handler
{
	final MoreMainActivity activity;
	MoreMainHandler(MoreMainActivity oma)
	{
		activity = oma;
	}
	
	public void handleMessage(Message msg)
	{
		// 检查是否有新版本
		activity.startVersionCheck();
	}
}
