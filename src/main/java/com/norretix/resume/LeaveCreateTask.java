package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.api.LeaveApi;
import app.model.CourseInfo2;
import app.model.LeaveRecord;

class LeaveCreateTask extends AsyncTask<LeaveRecord, Void, LeaveRecord> {
	final LeaveStudentCreateActivity activity;

	LeaveCreateTask(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	protected LeaveRecord doInBackground(LeaveRecord... params) {
		// 选中的课程
		String courseTableIds = "";
		for (Object item : activity.courseItems) {
			courseTableIds += (courseTableIds.length() > 0 ? "," : "") + ((CourseInfo2) item).courseTableId;
		}

		if (activity.imageItems.size() == 0) {
			return LeaveApi.createLeave(params[0], courseTableIds);
		}

		// 压缩图片后上传
		activity.files = new ArrayList();
		for (Object item : activity.imageItems) {
			String path = activity.compressImage((String) ((Map) item).get("imgPath"));
			if (path.length() > 0) {
				activity.files.add(new File(path));
			}
		}
		return LeaveApi.createLeaveWithFiles(params[0], courseTableIds, activity.files);
	}

	@Override
	protected void onPostExecute(LeaveRecord result) {
		activity.progressDialog.dismiss();

		if (result != null) {
			SharedPreferences.Editor editor = activity.getSharedPreferences("LeaveCreate",
					Context.MODE_PRIVATE).edit();
			editor.putString("isSuccess", "1");
			editor.commit();
			Toast.makeText(activity, "请假申请已提交!", Toast.LENGTH_SHORT).show();
			activity.setResult(LeaveStudentCreateActivity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, "提交请假失败，请稍后再试!", Toast.LENGTH_SHORT).show();
			activity.submitButton.setClickable(true);
			activity.returnButton.setClickable(true);
		}
	}
}
