/*
 * Turns touch gestures on the video player into actions. A double tap cycles the video layout
 * mode. A vertical drag near the left or right edge changes brightness or volume.
 */
package com.norretix.resume;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
	final OnlineViedoPlayerActivity activity;
	VideoGestureListener(OnlineViedoPlayerActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// The layout mode cycles through 0, 1, 2 and 3, then back to 0.
		if (this.activity.videoLayout == 3) {
			this.activity.videoLayout = 0;
		} else {
			this.activity.videoLayout++;
		}
		if (this.activity.videoView != null) {
			this.activity.videoView.setVideoLayout(this.activity.videoLayout, 0);
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float mOldX = e1.getX();
		float mOldY = e1.getY();
		int y = (int) e2.getRawY();
		Display disp = this.activity.getWindowManager().getDefaultDisplay();
		int windowWidth = disp.getWidth();
		int windowHeight = disp.getHeight();

		// Only drags that start in the outer fifths count: on a screen 1000 wide, x above 800 sets
		// volume and x below 200 sets brightness. Dragging up gives a positive fraction of screen
		// height, so 200 px on a 1000 px screen gives 0.2.
		if (mOldX > windowWidth * 4.0 / 5) {// 右边滑动
			this.activity.setVolume((mOldY - y) / windowHeight);
		} else if (mOldX < windowWidth / 5.0) {// 左边滑动
			this.activity.setBrightness((mOldY - y) / windowHeight);
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
