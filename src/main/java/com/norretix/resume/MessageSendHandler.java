package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import java.io.File;

import app.db.RecordRepository2;
import app.media.RecordCache;
import app.model.ChatMessage;

/**
 * 发送消息器
 */
class MessageSendHandler extends Handler {
	final MessageDialogActivity activity;

	MessageSendHandler( MessageDialogActivity paramMessageDialogActivity) {
		this.activity = paramMessageDialogActivity;
	}
	@SuppressWarnings("unused")
	public void handleMessage(Message paramMessage) {
		int i = paramMessage.what;
		String str1 = paramMessage.obj.toString();
		String str2 = "";
		if (i == 2) {
			str2 = "";
		}else{
			str2 = str1.substring(0, str1.indexOf("$"));
		}
		String str3 = str1.replace(str2 + "$", "");
		for (int j = 0; j < activity.recentMessages.size(); j++) {
			if (((ChatMessage) activity.recentMessages.get(j)).sequence != Integer.parseInt(str3))
				continue;
			ChatMessage localMessageForm =(ChatMessage) activity.recentMessages.get(j);
			RecordRepository2.updateRecord(activity.getApplicationContext(), localMessageForm.id, String.valueOf(i),
					i == 0 ? localMessageForm.imageUrl : localMessageForm.imagePath, str2, i == 0 ? (localMessageForm.contentType.equals("1") ? localMessageForm.voiceUrl : localMessageForm.content): localMessageForm.content);
			if (i == 0) {
				if (localMessageForm.contentType.equals("2")) {
					File localFile2 = activity.findImageFile(localMessageForm.imagePath, 1);
					if ((localFile2.exists()) && (activity.imageCache.saveFileToCache(localFile2,localMessageForm.imageUrl).trim().length() > 0) && (localFile2 != null) && (localFile2.exists()))
						localFile2.delete();
				} else if (localMessageForm.contentType.equals("1")) {
					File localFile1 = new File(localMessageForm.content);
					if ((localFile1.exists()) && (RecordCache.copyToRecordDir(localFile1, localMessageForm.voiceUrl).trim().length() > 0) && (localFile1 != null) && (localFile1.exists()))
						localFile1.delete();
				}
			}			
			for (int k = this.activity.messages.size() - 1; k >= 0; k--) {
				if (!((ChatMessage) this.activity.messages.get(k)).id.equals(((ChatMessage) this.activity.recentMessages.get(j)).id))
					continue;
				((ChatMessage) this.activity.messages.get(k)).status = String.valueOf(i);
				if (i == 0) {
					((ChatMessage) this.activity.messages.get(k)).content = (localMessageForm.contentType.equals("1") ? localMessageForm.voiceUrl : localMessageForm.content);
					((ChatMessage) this.activity.messages.get(k)).imagePath = localMessageForm.imageUrl;
					((ChatMessage) this.activity.messages.get(k)).sendTime = str2;
				}
				this.activity.messageAdapter.notifyDataSetChanged();
				this.activity.messageList.setSelection(this.activity.messages.size());
				break;
			}
			this.activity.recentMessages.remove(j);
			return;
		}
	}
}
