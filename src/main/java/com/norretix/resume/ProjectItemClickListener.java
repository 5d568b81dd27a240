package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {
	final JYMyResumeDetailActivity activity;

	ProjectItemClickListener(JYMyResumeDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.resume.educationList.size() > position) {
			activity.showItemOperationDialog(position, 1);
		}
	}
}
