package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import app.model.ChatMessage;

/**
 *	 历史消息长按
 */

class MessageItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
	final MessageDialogActivity activity;

	MessageItemLongClickListener2( MessageDialogActivity paramMessageDialogActivity) {
		this.activity = paramMessageDialogActivity;
	}
	public boolean onItemLongClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		if (paramInt < 1)
			return false;
		ChatMessage localChatMessage = (ChatMessage) this.activity.messages
				.get(paramInt - 1);
		if ((localChatMessage.direction.equals("0"))
				&& (localChatMessage.status.equals("2")))
			this.activity.menuMode = 0;
		else
			this.activity.menuMode = 1;
		this.activity.retryMessage = localChatMessage;
		this.activity.showItemMenu();
		return true;
	}
}
