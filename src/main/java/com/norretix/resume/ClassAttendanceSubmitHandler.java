/*
 * Reacts to an attendance submission result: arg1 of 1 counts as success, which deletes the
 * course's stored attendance for the selected day, shows a toast and starts a stats task; any
 * other value shows a failure toast.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.DbQueries;
import utility.DateUtils;

class ClassAttendanceSubmitHandler extends Handler {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceSubmitHandler(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		if (msg.arg1 == 1){  // 考勤成功
			DbQueries.deleteAttendanceForDay(activity.getApplicationContext(), activity.course.classes, DateUtils.formatDate(activity.selectedDate, "yyyyMMdd"), -1);				
			Toast.makeText(activity, "考勤成功!", Toast.LENGTH_LONG).show();			
			new ClassAttendanceStatsTask(activity).execute();
		}
		else {
			Toast.makeText(activity, "考勤失败，请稍候再试!", Toast.LENGTH_LONG).show();
		}
		// The progress dialog is dismissed for both outcomes.
		activity.progressDialog.dismiss();
	}

}
