/*
 * Opens the item operation dialog for a tapped practice row with type code 0. The size check
 * ignores taps at positions past the end of practiceList.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class PracticeItemClickListener implements AdapterView.OnItemClickListener {
	final JYMyResumeDetailActivity activity;

	PracticeItemClickListener(JYMyResumeDetailActivity activity) {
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
