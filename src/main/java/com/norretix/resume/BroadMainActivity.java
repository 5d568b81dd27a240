package com.norretix.resume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.AppConfig2;

public class BroadMainActivity extends Activity{
	public Handler handler = new BroadMainBadgeHandler(this);
	
	private RelativeLayout activityLayout;
	private RelativeLayout newsLayout;
	
	TextView activityUnreadText;
	TextView newsUnreadText;
	
	final void openActivityList()
	{
		AppConfig2.activityUnreadCount=0;
		activityUnreadText.setVisibility(View.GONE);	
		broadcastUpdate();
		
		Intent activityIntent = new Intent();
		activityIntent.setClass(getApplicationContext(), StuActivityActivity.class);
		startActivity(activityIntent);
	}
	
	final void openNews()
	{
		AppConfig2.newsUnreadCount=0;
		newsUnreadText.setVisibility(View.GONE);
		broadcastUpdate();
		
		Intent intent1 = new Intent();
		intent1.setClass(getApplicationContext(), NewsMainActivity.class);
		startActivity(intent1);	
	}
	
	private void bindViews()
	{
		activityLayout = (RelativeLayout) findViewById(R.id.rlBroadMainActivity);
		newsLayout = (RelativeLayout) findViewById(R.id.rlBroadMainNews);
		
		activityUnreadText = (TextView) findViewById(R.id.tvActivityUnRead);
		newsUnreadText = (TextView) findViewById(R.id.tvNewsUnRead);
	}
	
	private void broadcastUpdate(){
		//发送广播，将此消息发送到BroadcastReceiver中  
    	Intent broadIntent = new Intent("com.norretix.tft.UDP.MainHomeActivity"); 
        broadIntent.putExtra("MsgDataUpdate", "-4");        
        sendBroadcast(broadIntent);//它是可以被其他程序的BroadcastReceiver接收到并作出响应的。	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:				
				try {										
					broadcastUpdate();					
				} catch (Exception e) {
				}				
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.broad_main);
		bindViews();
		activityLayout.setOnClickListener(new BroadMainRefreshClickListener(this));	
		activityUnreadText.setOnClickListener(new BroadMainReloadClickListener(this));
		
		newsLayout.setOnClickListener(new BroadMainLoadClickListener(this));	
		newsUnreadText.setOnClickListener(new BroadMainLoginClickListener(this));		
	}

}
