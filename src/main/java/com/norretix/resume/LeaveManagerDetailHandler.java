package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.model.LeaveRecord;

class LeaveManagerDetailHandler extends Handler {
	final LeaveManagerDetailActivity activity;

	LeaveManagerDetailHandler(LeaveManagerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LeaveRecord leave = (LeaveRecord) msg.obj;

		if (leave == null) {
			Toast.makeText(
					activity.getApplicationContext(),
					"获取请假详细信息错误，请稍后再试...",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.replyLayout.setVisibility(View.VISIBLE);
			activity.agreeText.setOnClickListener(activity);
			activity.unAgreeText.setOnClickListener(activity);

			activity.bindDetail(leave);

			if (leave.courseDetails != null && leave.courseDetails.size() != 0) {
				activity.bindCourses(leave.courseDetails);
			}

			if (leave.files != null && leave.files.size() != 0) {
				activity.bindFiles(leave);
			}
		}
	}
}
