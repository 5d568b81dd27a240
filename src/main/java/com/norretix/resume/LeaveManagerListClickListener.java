package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LeaveManagerListClickListener implements AdapterView.OnItemClickListener {
	final LeaveManagerActivity activity;

	LeaveManagerListClickListener(LeaveManagerActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int pos,
			long id) {
		if ((activity.leaves != null) && (activity.leaves.size() != 0) && (pos > 0)) {
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					LeaveManagerDetailActivity.class);
			intent.putExtra("position", pos - 1);
			intent.putExtra("flag", 0);
			activity.startActivityForResult(intent, 1);
		}
	}
}
