/*
 * Opens the item operation dialog for a tapped works row with type code 2. The size check ignores
 * taps at positions past the end of worksList.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class WorksItemClickListener implements AdapterView.OnItemClickListener {
	final JYMyResumeDetailActivity activity;

	WorksItemClickListener(JYMyResumeDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.resume.worksList.size() > position) {
			activity.showItemOperationDialog(position, 2);
		}
	}
}
