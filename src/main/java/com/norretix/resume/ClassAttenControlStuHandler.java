/*
 * Main-thread handler for the cache-check result. It always dismisses the progress dialog and ends
 * the pull-down refresh, and it rebuilds the list only on success.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.ClassAttendanceAdapter;
import app.sort.LongFieldComparator;

import java.util.Collections;

class ClassAttenControlStuHandler extends Handler {

	final ClassAttenControlStuActivity activity;
	
	ClassAttenControlStuHandler(ClassAttenControlStuActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		// arg1 of 0 means the cache loaded. In that case students are sorted with
		// LongFieldComparator and shown through a new adapter, refreshMode becomes 1, and a
		// refresh task runs loadData(1).
		if (msg.arg1 == 0){			
			Collections.sort(activity.students, new LongFieldComparator());
			
			activity.adapter = new ClassAttendanceAdapter(activity, activity.students, activity.records);
			activity.listView.setAdapter(activity.adapter);
			activity.refreshMode = 1;
			new ClassAttenControlStuRefreshTask(activity).execute(1);
		}
		activity.pullDownList.onRefreshComplete();
	}

}
