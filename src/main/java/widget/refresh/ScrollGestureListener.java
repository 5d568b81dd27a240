package widget.refresh;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports a scroll only when it is more vertical than horizontal.
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MyScrollView scrollView;

	ScrollGestureListener(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return (Math.abs(distanceY) > Math.abs(distanceX));
	}
}
