/*
 * Main-thread handler that tallies the activity's collected records by absence type into four
 * counters. It writes the counters into the summary labels, shows or hides the no-data frame,
 * binds the list adapter and finally dismisses the progress dialog.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapter.AttendanceDetailAdapter2;
import app.model.AttendanceRecord2;

import java.util.List;

class ClassAttenCourseDetailHandler extends Handler {

	final ClassAttenCourseDetailActivity activity;
	
	ClassAttenCourseDetailHandler(ClassAttenCourseDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int absence = 0;
		int begOff = 0;
		int late = 0;
		int early = 0;
		// Codes "1" to "4" each feed one counter, and any other code is counted nowhere. For
		// example, types "1", "2", "2" and "9" give begOff 1, late 2, and early and absence 0.
		if (activity.records.size() != 0){
			// Each record's absenceType must be non-null, because equals is called on it.
			for(AttendanceRecord2 item : (List<AttendanceRecord2>) activity.records){
				if (item.absenceType.equals("1")){  // 请假
					begOff += 1;
				}
				else if (item.absenceType.equals("2")){  // 迟到
					late += 1;
				}
				else if (item.absenceType.equals("3")){  // 早退
					early += 1;
				}
				else if (item.absenceType.equals("4")){  // 旷课
					absence += 1;
				}
			}	// end of for
			activity.frameNoData.setVisibility(View.GONE);
		}
		else {
			activity.frameNoData.setVisibility(View.VISIBLE);
		}
		activity.tvAbsence.setText("旷课：" + absence);
		activity.tvBegOff.setText("请假：" + begOff);
		activity.tvLate.setText("迟到：" + late);
		activity.tvEarly.setText("早退：" + early);
		
		activity.adapter = new AttendanceDetailAdapter2(activity.getApplicationContext(), activity.records);
		activity.lvCourseDetail.setAdapter(activity.adapter);
		activity.progressDialog.dismiss();
	}

}
