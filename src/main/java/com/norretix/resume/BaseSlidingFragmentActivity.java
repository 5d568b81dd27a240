/*
 * Same session guard as the fragment base, for screens built on a sliding-menu activity. onCreate
 * restarts without a userId and otherwise registers with SysApplication. onRestart handles a
 * missing session or a pendingRestart of 1. onStart clears the flag and registers a
 * CLOSE_SYSTEM_DIALOGS receiver, which onStop unregisters.
 */
package com.norretix.resume;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import app.model.UserSession;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Random;

import utility.SysApplication;

public class BaseSlidingFragmentActivity extends SlidingFragmentActivity {
	CloseDialogReceiverSliding closeDialogReceiver;
	protected final Random random = new Random();
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	protected int pendingRestart=0;
	
	/**
	 * Unlike the fragment base, the UDP service is stopped only when no home screen is held, and
	 * AppStart is finished whenever one is held.
	 */
	private void restartApp()
	{
		pendingRestart = 0;
		SysApplication.getInstance().finishAll();
		if(MainHomeActivity.instance != null)
		{
			MainHomeActivity.instance.finish();
		}else
		{
			if(socket.udp.ServiceController.isRunning()==true){
				  socket.udp.ServiceController.stopService(this.getApplicationContext());
			}
		}
		if(AppStart.instance!=null)
		{
			AppStart.instance.finish();
			AppStart.instance = null;
		}
		Intent jumpIntent = new Intent();
	    jumpIntent.setClass(getApplicationContext(), AppStart.class);
	    startActivity(jumpIntent);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		if (UserSession.userId == null || UserSession.userId.length() == 0) {
			restartApp();
			finish();
        }else
        {
	        SysApplication.getInstance().addActivity(this); 
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		pendingRestart = 0;
		SysApplication.getInstance().removeActivity(this);  
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Session check comes first; pendingRestart is considered only when a userId is present.
		if (UserSession.userId == null || UserSession.userId.length() == 0) {
            restartApp();
        }
		else if(pendingRestart==1)
		{
			pendingRestart=0;
			// With the home screen alive, the service is started if needed before the home screen
			// reconnects and restarts itself; without it, every tracked activity is finished.
			if(MainHomeActivity.instance != null)
			{
				if(socket.udp.ServiceController.isRunning()==false)
				{
					socket.udp.ServiceController.startService(this.getApplicationContext());
				}
				MainHomeActivity.instance.reconnectIfNeeded();
				MainHomeActivity.instance.restartApp();
			}else
			{
				SysApplication.getInstance().finishAll();
			}
			
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		pendingRestart = 0;
		
		//注册监听器
		closeDialogReceiver = new CloseDialogReceiverSliding(this);	   
	    registerReceiver(closeDialogReceiver,new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));	    
	}
	
	@Override
	protected void onStop() {
		super.onStop();		
		if(null!=closeDialogReceiver)
		{
			unregisterReceiver(closeDialogReceiver);//取消注册Home键
		}
	}
}
