/*
 * Runnable that, when run, asks the message dialog activity to resend its message.
 */
package com.norretix.resume;

class MessageRefreshRunnable implements Runnable {
	final MessageDialogActivity activity;

	MessageRefreshRunnable(MessageDialogActivity activity) {
		this.activity = activity;
	}
	public void run() {
		activity.resendMessage();
	}
}
