/*
 * Logs the user out on the handler's thread. It reinitializes the database, zeroes every unread
 * counter, unregisters push and closes the home screen, then opens the login screen with isLogout
 * set to "1".
 */
package com.norretix.resume;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.android.tpush.XGPushManager;

import app.db.DatabaseInitializer;
import app.model.AppConfig2;

class ExitFinishHandler extends Handler
{

	ExitFinishHandler(
    		final CommonExitActivity arg1)
    {	
        super();
    	activity = arg1;
    }

	@Override
    public void handleMessage(Message message)
    {
		// Any exception in the cleanup is swallowed, so the login screen is still opened.
		try {
			DatabaseInitializer.initialize(activity);
			AppConfig2.videoChatCount = 0;
			AppConfig2.voiceMessageCount = 0;
			AppConfig2.courseFeedbackCount = 0;
			AppConfig2.classNoticeCount = 0;
			AppConfig2.lessonCount = 0;
			AppConfig2.paymentCount = 0;
			AppConfig2.chatCount = 0;
			AppConfig2.passbookCount = 0;
			AppConfig2.courseInfoCount = 0;
			AppConfig2.messageCount = 0;
			
			XGPushManager.unregisterPush(activity.getApplicationContext());
			if(MainHomeActivity.instance != null)
			{
				// The home screen's tab is reset to 1 before it is finished.
				MainHomeActivity.instance.currentTab = 1;
				MainHomeActivity.instance.finish();
			}
		} catch (Exception e) {
		}
		
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), MainLoginActivity.class);
		intent.putExtra("isLogout", "1");
		activity.startActivity(intent);	
		activity.finish();
		
    }
	
	final CommonExitActivity	activity;
}
