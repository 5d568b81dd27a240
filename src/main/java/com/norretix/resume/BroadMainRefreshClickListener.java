/*
 * Click handler that calls openActivityList on the owning broad main activity for each tap on its
 * view.
 */
package com.norretix.resume;

import android.view.View;

class BroadMainRefreshClickListener implements View.OnClickListener {

	final BroadMainActivity activity;
	
	BroadMainRefreshClickListener(BroadMainActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.openActivityList();
	}

}
