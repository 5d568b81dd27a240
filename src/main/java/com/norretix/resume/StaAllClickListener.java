/*
 * Switches the statistics screen to tab 0. It sets loadCount to 0 and puts a new SignStatUAdapter
 * on the list. If signedUsers is empty it starts DetailLoadTask, otherwise it shows the users
 * already loaded and ends the refresh.
 */
package com.norretix.resume;

import android.view.View;

class StaAllClickListener implements View.OnClickListener {

	StaAllClickListener(SignManageDetailStaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// loadCount is set before the load starts, so the load can tell which tab it is filling.
		activity.loadCount = 0;
		activity.selectTab(0);
		activity.detailAdapter = new SignStatUAdapter(
				activity,
				activity);
		activity.statListView.setAdapter(activity.detailAdapter);
		if (activity.signedUsers.size() == 0) {
			new DetailLoadTask(activity).execute();
		} else {
			activity.detailAdapter.setItems(activity.signedUsers);
			activity.pullDownList.onRefreshComplete();
		}
	}
	
	final SignManageDetailStaActivity activity;

}
