/*
 * Deletes the record of activity.retryMessage on a worker thread, stores the boolean result in
 * isBusy, then signals messageHandler to update the UI.
 */
package com.norretix.resume;

import app.db.RecordRepository2;

class MessageDeleteRunnable implements Runnable { 
	final MessageDialogActivity activity;

	MessageDeleteRunnable( MessageDialogActivity activity) {
		this.activity = activity;
	}
	public void run() {
		activity.isBusy = RecordRepository2.deleteRecord(activity,activity.retryMessage.id);
		activity.messageHandler.obtainMessage().sendToTarget();
	}
}
