/*
 * When the delete dialog is confirmed, it dismisses the dialog, installs a new
 * MessageDeleteHandler on the activity, and runs MessageDeleteRunnable on a worker thread.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 消息删除确认监听器
 */
class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {
	final MessageDeleteListener parent;

	MessageDeleteConfirmListener( MessageDeleteListener parent) {
		this.parent = parent;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The handler must be set before the task is submitted, because the runnable posts to
		// activity.messageHandler when it finishes.
		parent.activity.messageHandler = new MessageDeleteHandler(parent.activity);
		ExecutorService pool = Executors.newFixedThreadPool(10);
		pool.submit(new MessageDeleteRunnable(parent.activity));		
		pool.shutdown();
	}
}
