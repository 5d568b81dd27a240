package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class CertItemClickListener implements AdapterView.OnItemClickListener {
	final JYMyResumeDetailActivity activity;

	CertItemClickListener(JYMyResumeDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.resume.foreignList.size() > position) {
			activity.showItemOperationDialog(position, 3);
		}
	}
}
