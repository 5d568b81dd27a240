/*
 * Deletes the vote option at the position captured when the row was bound, then refreshes the
 * activity's vote adapter.
 */
package com.norretix.resume;

import android.view.View;

class VoterRemoveListener implements android.view.View.OnClickListener {

	VoterRemoveListener(VoterAdapter a, int p) {
		adapter = a;
		position = p;
	}

	public void onClick(View p1) {
		adapter.activity.voters.remove(position);
		adapter.activity.voterAdapter.notifyDataSetChanged();
	}

	private final int position;

	final VoterAdapter adapter;
}
