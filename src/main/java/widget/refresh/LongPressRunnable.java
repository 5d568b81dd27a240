/*
 * Marks a long press as armed, then sends a synthetic cancel event through the owning view's
 * superDispatchTouchEvent.
 */
package widget.refresh;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

class LongPressRunnable implements Runnable {
	final PullDownListView pullDownView;

	LongPressRunnable(PullDownListView pullDownView) {
		this.pullDownView = pullDownView;
	}

	public void run() {
		pullDownView.longPressArmed = true;
		// The cancel keeps the original down time and position, timed a long-press timeout after
		// it.
		MotionEvent e = MotionEvent.obtain(pullDownView.downEvent.getDownTime(),
				pullDownView.downEvent.getEventTime() + ViewConfiguration.getLongPressTimeout(),
				MotionEvent.ACTION_CANCEL, pullDownView.downEvent.getX(), pullDownView.downEvent.getY(),
				pullDownView.downEvent.getMetaState());
		pullDownView.superDispatchTouchEvent(e);
	}
}
