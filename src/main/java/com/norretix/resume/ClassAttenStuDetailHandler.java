package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapter.StuDetailAdapter;

class ClassAttenStuDetailHandler extends Handler {

	final ClassAttenStuDetailActivity activity;
	
	ClassAttenStuDetailHandler(ClassAttenStuDetailActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.records.size() == 0){
			activity.frameNoData.setVisibility(View.VISIBLE);
		}
		else {
			activity.frameNoData.setVisibility(View.GONE);
		}
		activity.adapter = new StuDetailAdapter(activity.getApplicationContext(), activity.records);
		activity.lvStudentDetail.setAdapter(activity.adapter);
		activity.progressDialog.dismiss();
	}

}
