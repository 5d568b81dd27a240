/*
 * Click listener that opens SignManageRemarkActivity for one row with request code 0. It passes
 * isSign 0, the task id, and the row's user name, number and id.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

import app.model.ScheduleFull;

/**
 * @describe 未签到人员备注监听
 */
class SignStatURemarkListener implements View.OnClickListener {
	private final int position;
	final SignStatUAdapter adapter;
	
	SignStatURemarkListener(SignStatUAdapter sta, int arg) {
		adapter = sta;
		this.position = arg;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, SignManageRemarkActivity.class);
		intent.putExtra("isSign", 0);
		intent.putExtra("taskID", adapter.activity.taskId);
		// The row is read from adapter.items at click time, using the position captured when the
		// row was bound.
		intent.putExtra("userName", ((ScheduleFull) adapter.items.get(position)).userName);
		intent.putExtra("userNumber", ((ScheduleFull) adapter.items.get(position)).userNumber);
		intent.putExtra("userID", ((ScheduleFull) adapter.items.get(position)).userId);
		adapter.activity.startActivityForResult(intent, 0);

	}
}
