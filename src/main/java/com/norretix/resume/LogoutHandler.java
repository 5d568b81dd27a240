/*
 * Finishes logout on the handler's thread after LogoutTask posts to it. It calls
 * DatabaseInitializer.initialize, sets ten AppConfig2 refresh states to 0, unregisters push
 * delivery and re-enables the logout and cancel buttons. It then opens MainLoginActivity with
 * isLogout "1" and finishes both this activity and any registered MainHomeActivity.
 */
package com.norretix.resume;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.db.DatabaseInitializer;
import app.model.AppConfig2;

import com.tencent.android.tpush.XGPushManager;

class LogoutHandler extends Handler{

	final ExitLogoutActivity activity;
	
    LogoutHandler(ExitLogoutActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message message) {
    	try{
    		DatabaseInitializer.initialize(activity);
    		AppConfig2.seventhRefreshState = 0;
    		AppConfig2.eighthRefreshState = 0;
    		AppConfig2.sixthRefreshState = 0;
    		AppConfig2.ninthRefreshState = 0;
    		AppConfig2.tenthRefreshState = 0;
    		AppConfig2.fifthRefreshState = 0;
    		AppConfig2.firstRefreshState = 0;
    		AppConfig2.thirdRefreshState = 0;
    		AppConfig2.fourthRefreshState = 0;
    		AppConfig2.secondRefreshState = 0;
    		
    		Log.i("test", "unregisterPush");
    		XGPushManager.unregisterPush(activity.getApplicationContext());
    		Log.i("test", "unregisterPush finish");
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    	finally{
    		// These calls sit in finally so the buttons come back even if the database setup or
    		// push unregistration throws.
    		activity.logoutButton.setEnabled(true);
    		activity.cancelButton.setEnabled(true);
    	}
    	
    	Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), MainLoginActivity.class);
		intent.putExtra("isLogout", "1");
		activity.startActivity(intent);
		activity.finish();
		
		// Skipped when no MainHomeActivity instance is registered; otherwise its currentTab is set
		// to 1 before it is finished.
		if(MainHomeActivity.instance != null){
			MainHomeActivity.instance.currentTab = 1;
    		MainHomeActivity.instance.finish();
    	}
    }
}
