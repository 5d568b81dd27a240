/*
 * Switches the statistics screen to tab 1 with a new SignStatSAdapter and loadCount set to 1. It
 * uses unsigned users already held or cached, and it starts DetailLoadTask only when neither gives
 * any.
 */
package com.norretix.resume;

import android.view.View;

class StaUnsignClickListener implements View.OnClickListener {

	StaUnsignClickListener(SignManageDetailStaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.loadCount = 1;
		activity.adapter = new SignStatSAdapter(activity,
				activity);
		activity.statListView.setAdapter(activity.adapter);
		activity.selectTab(1);
		if (activity.unsignUsers.size() == 0) {
			activity.loadCachedUsers(activity.loadCount);
		}
		// This second check runs after the cache load, so the network load is started only when
		// the cache was empty too.
		if (activity.unsignUsers.size() == 0) {
			new DetailLoadTask(activity).execute();
		} else {
			activity.adapter
					.setItems(activity.unsignUsers);
			activity.pullDownList.onRefreshComplete();
		}
	}
	
	final SignManageDetailStaActivity activity;
}
