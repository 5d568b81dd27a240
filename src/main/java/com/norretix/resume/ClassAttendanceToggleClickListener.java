/*
 * Header click handler that toggles the list panel. A showing panel is hidden with the top_up
 * animation and a hidden one is shown with top_down, each set to 300 ms, while the header image
 * switches between icon_up and icon_down.
 */
package com.norretix.resume;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ClassAttendanceToggleClickListener implements View.OnClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceToggleClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onClick(View v) {
		// isShown is false whenever any ancestor is not visible, so a hidden parent sends this
		// click down the branch that shows the panel.
		if (activity.listLayout.isShown()){
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.top_up);
			animation.setDuration(300);
			activity.listLayout.setAnimation(animation);
			activity.listLayout.setVisibility(View.GONE);
			activity.headerStatusImage.setImageResource(R.drawable.icon_up);
			
		}
		else {			
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.top_down);
			animation.setDuration(300);
			activity.listLayout.setAnimation(animation);
			activity.listLayout.setVisibility(View.VISIBLE);
			activity.headerStatusImage.setImageResource(R.drawable.icon_down);
		}
	}

}
