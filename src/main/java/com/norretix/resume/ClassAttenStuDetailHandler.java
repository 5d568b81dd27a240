/*
 * Main-thread handler that shows the activity's precomputed absence, beg, late and early counters
 * in the summary labels. It toggles the no-data frame by record count, binds a ScoreItemAdapter
 * over the records and dismisses the progress dialog.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapter.ScoreItemAdapter;

class ClassAttenStuDetailHandler extends Handler {

	final ClassAttenStuDetailActivity activity;
	
	ClassAttenStuDetailHandler(ClassAttenStuDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// An empty record list shows the no-data frame, but the four labels and the adapter are
		// still set.
		if (activity.records.size() == 0){
			activity.frameNoData.setVisibility(View.VISIBLE);
		}
		else {
			activity.frameNoData.setVisibility(View.GONE);
		}
		//显示课程出勤信息
		activity.tvAbsence.setText("旷课：" + activity.absence);
		activity.tvBegOff.setText("请假：" + activity.beg);
		activity.tvLate.setText("迟到：" + activity.late);
		activity.tvEarly.setText("早退：" + activity.early);
		activity.adapter = new ScoreItemAdapter(activity.getApplicationContext(), activity.records);
		activity.lvStudentDetail.setAdapter(activity.adapter);
		activity.progressDialog.dismiss();
	}

}
