/*
 * On a long press of a history message, it chooses the item menu mode, stores the message as
 * retryMessage and shows the menu. Row 0 returns false; other rows return true, which consumes the
 * event so no click follows.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import app.model.ChatMessage;

/**
 *	 历史消息长按
 */

class MessageItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
	final MessageDialogActivity activity;

	MessageItemLongClickListener2( MessageDialogActivity activity) {
		this.activity = activity;
	}
	public boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		if (position < 1)
			return false;
		ChatMessage message = (ChatMessage) this.activity.messages
				.get(position - 1);
		// menuMode is 0 only for direction "0" messages with status "2"; every other message gets
		// 1.
		if ((message.direction.equals("0"))
				&& (message.status.equals("2")))
			this.activity.menuMode = 0;
		else
			this.activity.menuMode = 1;
		this.activity.retryMessage = message;
		this.activity.showItemMenu();
		return true;
	}
}
