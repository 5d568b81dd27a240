/*
 * Sends the selected item's sign-in through SignInApi on a background thread and stores the
 * returned item. It then posts code 2 to resultHandler, which reads the outcome from that item's
 * result field.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.SignInApi;

class SubmitSignRunnable implements Runnable {

	SubmitSignRunnable(SignMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The item the API returns replaces selectedItem before the message is sent, so the
		// handler reads the updated fields.
		activity.selectedItem = SignInApi.signIn(activity.selectedItem, activity.signInfo);
		
		Message message = activity.resultHandler.obtainMessage();
		// Code 2 matches neither 0, -1 nor 1, so the handler uses the result stored on the item
		// rather than the message's fields.
		message.what = 2;
		message.sendToTarget();
	}

	final SignMainActivity activity;
}
