/*
 * Main-thread handler that redraws two unread-count badges from the shared static counters in
 * AppConfig2 whenever any message arrives. The message's content is never read.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.model.AppConfig2;

class BroadMainBadgeHandler extends Handler {

	final BroadMainActivity activity;
	
	BroadMainBadgeHandler(BroadMainActivity argContext){
		activity = argContext;
	}
	@Override
	public void handleMessage(Message msg) {		
		// A positive count shows the badge with its number, so 3 becomes the text "3". Zero or a
		// negative count hides the badge and clears its text.
		try{	
			if (AppConfig2.activityUnreadCount > 0){
				activity.activityUnreadText.setVisibility(View.VISIBLE);			
				activity.activityUnreadText.setText(String.valueOf(AppConfig2.activityUnreadCount));
			}
			else {			
				activity.activityUnreadText.setVisibility(View.GONE);			
				activity.activityUnreadText.setText("");
			}
				
			if (AppConfig2.newsUnreadCount > 0){
				activity.newsUnreadText.setVisibility(View.VISIBLE);			
				activity.newsUnreadText.setText(String.valueOf(AppConfig2.newsUnreadCount));
			}
			else {			
				activity.newsUnreadText.setVisibility(View.GONE);			
				activity.newsUnreadText.setText("");
			}			
		}
		catch(Exception ex){
			// Any exception during the update hides both badges.
			activity.activityUnreadText.setVisibility(View.GONE);
			activity.newsUnreadText.setVisibility(View.GONE);
		}
	}

}
