/*
 * On click, slides the title bar in with the top_down animation and makes it visible, while the
 * collapse icon's parent view gets the same animation but is set to GONE.
 */
package com.norretix.resume;

import android.view.View;
import android.view.animation.AnimationUtils;

class VideoControlsShowListener implements android.view.View.OnClickListener {

	final VideoPlayerActivity activity;

	public void onClick(View view) {
		activity.titleLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_down));
		activity.titleLayout.setVisibility(View.VISIBLE);
		((View)activity.collapseIcon.getParent()).setAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_down));
		((View)activity.collapseIcon.getParent()).setVisibility(View.GONE);
		
	}

	VideoControlsShowListener(VideoPlayerActivity videoplayeractivity) {
		 this.activity = videoplayeractivity;
	}
}
