package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import app.api.LeaveApi;

class LeaveManagerDetailSubmitTask extends AsyncTask<String, String, String> {
	final LeaveManagerDetailActivity activity;
	private String action = "";
	private String remark = "";

	LeaveManagerDetailSubmitTask(LeaveManagerDetailActivity activity) {
		this.activity = activity;
	}

	protected String submitApproval(String... params) {
		String result = "";

		action = params[0];
		remark = params[1];

		if (action.equals("1")) {
			if (activity.flag == 0)
				result = LeaveApi.managerAgreeLeave(activity.leave.id, remark);
			else
				result = LeaveApi.teacherAgreeLeave(activity.leave.id, remark);
		} else {
			if (activity.flag == 0)
				result = LeaveApi.managerRefuseLeave(activity.leave.id, remark);
			else
				result = LeaveApi.teacherRefuseLeave(activity.leave.id, remark);
		}

		return result;
	}

	protected void updateProgress(String... values) {
	}

	protected void onSubmitResult(String result) {
		super.onPostExecute(result);

		if (result.length() == 0) {
			Toast.makeText(activity.getApplicationContext(),
					"操作失败，请稍后再试...", Toast.LENGTH_SHORT).show();
		} else if (result.equals("success")) {
			activity.refreshFlag = 1;

			activity.commentEdit.setText("");
			activity.replyLayout.setVisibility(View.GONE);
			activity.commentLayout.setVisibility(View.VISIBLE);

			activity.commentText.setText(remark);

			if (activity.flag == 0) {
				activity.setAgreeState(action, remark);
			} else {
				activity.setTeaAgreeState(action, remark);
			}

			Toast.makeText(activity.getApplicationContext(), "操作成功",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(),
					result, Toast.LENGTH_SHORT).show();
		}

		activity.progressDialog.dismiss();
	}

	@Override
	protected String doInBackground(String... params) {
		return submitApproval(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onSubmitResult(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		updateProgress(values);
	}
}
