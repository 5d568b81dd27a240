package com.norretix.resume;

import android.view.View;

class VoterRemoveListener implements android.view.View.OnClickListener {

	VoterRemoveListener(VoterAdapter a, int p) {
		adapter = a;
		position = p;
	}

	public void onClick(View p1) {
		adapter.activity.voteOptions.remove(position);
		adapter.activity.voteListView.notifyDataSetChanged();
	}

	private final int position;

	final VoterAdapter adapter;
}
