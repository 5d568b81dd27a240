package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class WorkItemClickListener implements AdapterView.OnItemClickListener {
	final JYMyResumeDetailActivity activity;

	WorkItemClickListener(JYMyResumeDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.resume.practiceList.size() > position) {
			activity.showItemOperationDialog(position, 0);
		}
	}
}
