/*
 * Click handler that calls openActivityList on the owning broad main activity whenever its view is
 * tapped.
 */
package com.norretix.resume;

import android.view.View;

class BroadMainReloadClickListener implements View.OnClickListener {

	final BroadMainActivity activity;
	
	BroadMainReloadClickListener(BroadMainActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		activity.openActivityList();
	}

}
