/*
 * Reacts to a queue signal. A flag of 0, or no flag, sends "$" plus the first recent message's
 * sequence to activity.handler with what 2. Any other flag restarts the worker. In both cases a
 * FileContentLoader is submitted to the executor again while pendingSends is not empty.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import app.model.ChatMessage;

/**
 *	消息队列处理器
 */
class MessageQueueHandler extends Handler {

	final MessageDialogActivity activity;
	MessageQueueHandler( MessageDialogActivity activity) {
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		int i = msg.getData().getInt("flag", 0);
		if (i == 0) {
			Message message = new Message();
			message.obj = ("$" + ((ChatMessage) this.activity.recentMessages.get(0)).sequence);
			message.what = 2;
			this.activity.handler.sendMessage(message);
		}else{
			this.activity.startWorker();
		}
		if (this.activity.pendingSends.size() > 0) {
			this.activity.executor.submit(new FileContentLoader(this.activity));
		}
	}
}
