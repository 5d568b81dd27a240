package com.norretix.resume;

import android.os.Message;

import app.api.SignInApi;

class SubmitSignRunnable implements Runnable {

	SubmitSignRunnable(SignMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.currentItem = SignInApi.signIn(activity.currentItem, activity.signInfo);
		
		Message message = activity.signHandler.obtainMessage();
		message.what = 2;
		message.sendToTarget();
	}

	final SignMainActivity activity;
}
