/*
 * On click, hides the title bar with a slide-up animation and shows the collapse icon's parent
 * view with a slide-down animation. Each animation is set before its visibility change so that it
 * plays as the view hides or appears.
 */
package com.norretix.resume;

import android.view.View;
import android.view.animation.AnimationUtils;

class VideoControlsHideListener implements android.view.View.OnClickListener {

	final VideoPlayerActivity activity;

	public void onClick(View view) {
		activity.titleLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_up));
		activity.titleLayout.setVisibility(View.GONE);
		((View)activity.collapseIcon.getParent()).setAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_down));
		((View)activity.collapseIcon.getParent()).setVisibility(View.VISIBLE);
		
	}

	VideoControlsHideListener(VideoPlayerActivity videoplayeractivity) {
		 this.activity = videoplayeractivity;
	}
}
