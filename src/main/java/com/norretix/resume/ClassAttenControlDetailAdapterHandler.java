/*
 * Main-thread step of the detail load that runs on any message. It first refreshes the activity's
 * counts, then wraps the activity's records in a new AttenDetailAdapter and attaches that adapter
 * to the list.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.AttenDetailAdapter;

class ClassAttenControlDetailAdapterHandler extends Handler {

	final ClassAttenControlDetailActivity activity;
	
	ClassAttenControlDetailAdapterHandler(ClassAttenControlDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.updateCounts();
		activity.adapter = new AttenDetailAdapter(activity.getApplicationContext(), activity.records);
		activity.listView.setAdapter(activity.adapter);
	}

}
