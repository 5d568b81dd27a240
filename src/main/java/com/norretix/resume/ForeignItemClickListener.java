/*
 * Opens the item operation dialog for a tapped foreign-language row with type code 3. The size
 * check ignores taps at positions past the end of foreignList.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class ForeignItemClickListener implements AdapterView.OnItemClickListener {
	final JYMyResumeDetailActivity activity;

	ForeignItemClickListener(JYMyResumeDetailActivity activity) {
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
