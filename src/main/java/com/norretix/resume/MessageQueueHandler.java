package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import app.model.ChatMessage;

/**
 *	消息队列处理器
 */
class MessageQueueHandler extends Handler {

	final MessageDialogActivity activity;
	MessageQueueHandler( MessageDialogActivity paramMessageDialogActivity) {
		this.activity = paramMessageDialogActivity;
	}
	public void handleMessage(Message paramMessage) {
		int i = paramMessage.getData().getInt("flag", 0);
		if (i == 0) {
			Message localMessage = new Message();
			localMessage.obj = ("$" + ((ChatMessage) this.activity.recentMessages.get(0)).sequence);
			localMessage.what = 2;
			this.activity.handler.sendMessage(localMessage);
		}else{
			this.activity.startWorker();
		}
		if (this.activity.pendingSends.size() > 0) {
			this.activity.executor.submit(new FileContentLoader(this.activity));
		}
	}
}
