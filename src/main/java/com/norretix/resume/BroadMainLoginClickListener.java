/*
 * Click handler that calls openNews on the owning broad main activity for each tap, whatever view
 * was clicked.
 */
package com.norretix.resume;

import android.view.View;

class BroadMainLoginClickListener implements View.OnClickListener {

	final BroadMainActivity activity;
	
	BroadMainLoginClickListener(BroadMainActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {            	
		activity.openNews();
	}

}
