/*
 * Opens the sign-in statistics screen for a tapped row of the detail list. It passes the chosen
 * sign-in's date, id, task name and time window as extras, and waits for a result with request
 * code 1.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.ClassSignIn;

class DetailItemClickListener implements AdapterView.OnItemClickListener {


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Position 0 opens nothing, and row n reads signList index n-1, so position 1 gives the
		// first sign-in.
		if (position < 1 || activity.signList == null || activity.signList.size() == 0) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(activity,
				SignManageDetailStaActivity.class);
		ClassSignIn sign = (ClassSignIn) activity.signList
				.get(position-1);
		intent.putExtra("signDate", sign.executeDate);
		intent.putExtra("taskId", sign.id);
		intent.putExtra("title", sign.taskName);
		intent.putExtra("beginTime", sign.beginTime);
		intent.putExtra("endTime", sign.endTime);

		activity.startActivityForResult(intent, 1);
	}

	DetailItemClickListener(SignManageDetailActivity activity){
		this.activity = activity;
	}
	
	final SignManageDetailActivity activity;
}
