/*
 * Opens ProblemDetailActivity for the tapped row of the own-problem list.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProblemMySelfItemClickListener implements AdapterView.OnItemClickListener {

	final ProblemMySelfActivity activity;

	ProblemMySelfItemClickListener(
			ProblemMySelfActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// Row 0 is skipped and the other rows are shifted down by one, so tapping row 1 sends
		// position 0; nothing opens while no problems are loaded.
		if ((position < 1) || (this.activity.loadedProblems == null)
				|| (this.activity.loadedProblems.size() == 0)) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(activity,
				ProblemDetailActivity.class);
		intent.putExtra("position", position - 1);
		// Flag 0 marks a start from this list, while ProblemListItemClickListener sends 1.
		intent.putExtra("flag", 0);
		this.activity.startActivityForResult(intent, 0);
	}
}
