package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LeaveTeacherItemClickListener implements AdapterView.OnItemClickListener {
	final LeaveTeacherActivity activity;

	LeaveTeacherItemClickListener(LeaveTeacherActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int pos,
			long id) {
		if ((activity.filteredItems != null) && (activity.filteredItems.size() != 0)
				&& (pos > 0) && (pos <= activity.filteredItems.size())) {
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					LeaveManagerDetailActivity.class);
			intent.putExtra("position", pos - 1);
			intent.putExtra("flag", 1);
			activity.startActivityForResult(intent, 1);
		}
	}
}
