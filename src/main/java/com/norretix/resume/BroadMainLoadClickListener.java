/*
 * Click handler that calls openNews on the owning broad main activity for each tap, ignoring which
 * view was clicked.
 */
package com.norretix.resume;

import android.view.View;

class BroadMainLoadClickListener implements View.OnClickListener {

	final BroadMainActivity activity;
	
	BroadMainLoadClickListener(BroadMainActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {	
		activity.openNews();
	}

}
