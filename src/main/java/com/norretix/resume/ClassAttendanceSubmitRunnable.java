/*
 * Background job that submits every class id of the current course, along with the selected date
 * as yyyy-MM-dd, and reports the outcome to the activity's handler in arg1.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.CourseApi2;
import app.model.Contact;
import app.model.UserSession;
import utility.DateUtils;

import java.util.List;

class ClassAttendanceSubmitRunnable implements Runnable {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceSubmitRunnable(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void run() {
		// 以逗号拼接所有记录编号后提交
		String s = "";
		boolean is = false;
		for(Contact contact : (List<Contact>) activity.course.classes){
			s += (contact.id + ","); 
		}
		// Drops the trailing comma, so ids 7 and 9 give "7,9". With no classes the string stays
		// empty.
		if (s.length() > 0)
			s = s.substring(0, s.length()-1);		
		is = CourseApi2.saveAllDutyRate(UserSession.userId, s, DateUtils.formatDate(activity.selectedDate, "yyyy-MM-dd"));
		
		// arg1 is 1 when saveAllDutyRate returns true and 0 otherwise.
		int session = 0;
		if(is)
			session = 1;
		else
			session = 0;
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = session;
		msg.sendToTarget();
	}

}
