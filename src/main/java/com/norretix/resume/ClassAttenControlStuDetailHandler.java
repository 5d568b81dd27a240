/*
 * Main-thread handler that runs for any message. It refreshes the activity's counts, then builds a
 * new StudentAttenAdapter over the current records and attaches it to the list.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.StudentAttenAdapter;

class ClassAttenControlStuDetailHandler extends Handler {

	final ClassAttenControlStuDetailActivity activity;
	
	ClassAttenControlStuDetailHandler(ClassAttenControlStuDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.updateCounts();
		activity.adapter = new StudentAttenAdapter(activity.getApplicationContext(), activity.records);
		activity.listView.setAdapter(activity.adapter);
	}

}
