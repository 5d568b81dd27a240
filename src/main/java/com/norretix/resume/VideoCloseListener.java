/*
 * Closes the video player screen when its close control is clicked.
 */
package com.norretix.resume;

import android.view.View;

class VideoCloseListener implements android.view.View.OnClickListener {

	final VideoPlayerActivity activity;

	public void onClick(View view) {
		activity.finish();
	}

	VideoCloseListener(VideoPlayerActivity videoplayeractivity) {
		 this.activity = videoplayeractivity;
	}
}
