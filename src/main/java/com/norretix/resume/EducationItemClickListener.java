/*
 * Opens the item operation dialog for a tapped education row with type code 1. The size check
 * ignores taps at positions past the end of the education list.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class EducationItemClickListener implements AdapterView.OnItemClickListener {
	final JYMyResumeDetailActivity activity;

	EducationItemClickListener(JYMyResumeDetailActivity activity) {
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
