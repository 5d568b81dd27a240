/*
 * Applies a send result to the matching recent message. msg.what is the status, and msg.obj is a
 * time and a sequence joined by "$". The first recentMessages entry with that sequence gets its
 * record updated. For status 0, its local file is moved into the cache under the remote URL. The
 * copy in messages is updated, then the entry is removed from recentMessages.
 */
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

	MessageSendHandler( MessageDialogActivity activity) {
		this.activity = activity;
	}
	@SuppressWarnings("unused")
	public void handleMessage(Message msg) {
		int i = msg.what;
		String str1 = msg.obj.toString();
		String str2 = "";
		if (i == 2) {
			str2 = "";
		}else{
			// For example, obj "12:30$5" with what 0 gives time "12:30" and sequence "5". With
			// what 2 the time is "", and "$5" becomes "5".
			str2 = str1.substring(0, str1.indexOf("$"));
		}
		String str3 = str1.replace(str2 + "$", "");
		for (int j = 0; j < activity.recentMessages.size(); j++) {
			if (((ChatMessage) activity.recentMessages.get(j)).sequence != Integer.parseInt(str3))
				continue;
			ChatMessage message =(ChatMessage) activity.recentMessages.get(j);
			// Status 0 stores the remote imageUrl, plus voiceUrl for voice messages; every other
			// status keeps the local imagePath and content.
			RecordRepository2.updateRecord(activity.getApplicationContext(), message.id, String.valueOf(i),
					i == 0 ? message.imageUrl : message.imagePath, str2, i == 0 ? (message.contentType.equals("1") ? message.voiceUrl : message.content): message.content);
			if (i == 0) {
				if (message.contentType.equals("2")) {
					File imageFile = activity.findImageFile(message.imagePath, 1);
					// The local file is deleted only after the cache copy returns a non-blank
					// result, so a failed copy leaves the original in place.
					if ((imageFile.exists()) && (activity.imageCache.saveFileToCache(imageFile,message.imageUrl).trim().length() > 0) && (imageFile != null) && (imageFile.exists()))
						imageFile.delete();
				} else if (message.contentType.equals("1")) {
					File voiceFile = new File(message.content);
					if ((voiceFile.exists()) && (RecordCache.copyToRecordDir(voiceFile, message.voiceUrl).trim().length() > 0) && (voiceFile != null) && (voiceFile.exists()))
						voiceFile.delete();
				}
			}			
			// The search runs from the end, where the newest messages sit, since history pages are
			// inserted at index 0.
			for (int k = this.activity.messages.size() - 1; k >= 0; k--) {
				if (!((ChatMessage) this.activity.messages.get(k)).id.equals(((ChatMessage) this.activity.recentMessages.get(j)).id))
					continue;
				((ChatMessage) this.activity.messages.get(k)).status = String.valueOf(i);
				if (i == 0) {
					((ChatMessage) this.activity.messages.get(k)).content = (message.contentType.equals("1") ? message.voiceUrl : message.content);
					((ChatMessage) this.activity.messages.get(k)).imagePath = message.imageUrl;
					((ChatMessage) this.activity.messages.get(k)).sendTime = str2;
				}
				this.activity.messageAdapter.notifyDataSetChanged();
				this.activity.messageList.setSelection(this.activity.messages.size());
				break;
			}
			// The handled entry is removed and the method returns, so each signal updates at most
			// one recent message.
			this.activity.recentMessages.remove(j);
			return;
		}
	}
}
