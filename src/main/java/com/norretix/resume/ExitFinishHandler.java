package com.norretix.resume;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.android.tpush.XGPushManager;

import app.db.DatabaseInitializer;
import app.model.AppConfig;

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
		try {
			DatabaseInitializer.initialize(activity);
			AppConfig.videoChatCount = 0;
			AppConfig.voiceMessageCount = 0;
			AppConfig.courseFeedbackCount = 0;
			AppConfig.classNoticeCount = 0;
			AppConfig.lessonCount = 0;
			AppConfig.paymentCount = 0;
			AppConfig.chatCount = 0;
			AppConfig.passbookCount = 0;
			AppConfig.courseInfoCount = 0;
			AppConfig.messageCount = 0;
			
			XGPushManager.unregisterPush(activity.getApplicationContext());
			if(MainHomeActivity.instance != null)
			{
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
