/*
 * Negative-button handler for the message delete confirmation dialog: it only dismisses the
 * dialog, so no message is deleted.
 */
package com.norretix.resume;

import android.content.DialogInterface;

/**
 * 消息删除取消监听器
 */

class MessageDeleteCancelListener implements DialogInterface.OnClickListener {
	final MessageDeleteListener parent;
	MessageDeleteCancelListener( MessageDeleteListener parent) {
		this.parent = parent;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();	
	}
}
