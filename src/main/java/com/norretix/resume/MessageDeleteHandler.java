/*
 * Runs on the UI thread after MessageDeleteRunnable, reading the delete result from
 * activity.isBusy. On success it removes the message's voice or image file, drops retryMessage
 * from messages and redraws the list. On failure it only shows a toast.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息删除处理器
 */
class MessageDeleteHandler extends Handler {
	final MessageDialogActivity activity;
	MessageDeleteHandler( MessageDialogActivity activity) {
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		if(activity.isBusy){
			int flag = 0;
			// flag is 0 when the message status is "0", otherwise 1, and is passed on to the file
			// deletion call.
			if(activity.retryMessage.status.equals("0"))
				flag = 0;
			else
				flag = 1;
			// 删除语音，如果消息类型是语音，则删除记录文件，如果是图像则删除图像文件
			if((activity.retryMessage.contentType.equals("1")) && (activity.retryMessage.voiceTime.length() > 0))
				activity.deleteFile(activity.retryMessage.content, flag);
			else if(activity.retryMessage.contentType.equals("2"))
				activity.deleteImage(activity.retryMessage.imagePath, flag);
			Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
			activity.messages.remove(activity.retryMessage);
			activity.messageAdapter.notifyDataSetChanged();
		}else{
			Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG).show();
		}
	}
}
