/*
 * Animates the owning view's content by a distance over a duration, stepping once per animation
 * frame. Each step passes only the change since the last frame to moveContent. When the scroller
 * finishes, state 2 is reset to -1.
 */
package widget.refresh;

import android.widget.Scroller;

class ScrollerRunnable implements Runnable {
	final PullDownListView pullDownView;
	private Scroller scroller;
	private int lastOffset;

	public ScrollerRunnable(PullDownListView pullDownView) {
		this.pullDownView = pullDownView;
		scroller = new Scroller(pullDownView.getContext());
	}

	private void cancelScroll() {
		pullDownView.removeCallbacks(this);
	}

	public void startScroll(int offset, int duration) {
		// A zero distance is replaced by -1 so the scroll always moves
		if (offset == 0) {
			offset = offset - 1;
		}
		// Dropping any pending run and resetting lastOffset keeps an earlier scroll from adding
		// its own steps.
		cancelScroll();
		lastOffset = 0;
		scroller.startScroll(0, 0, 0, offset, duration);
		pullDownView.post(this);
	}

	public void run() {
		boolean more = scroller.computeScrollOffset();
		int y = scroller.getCurrY();
		// Frame positions 30 then 55 give a step of 25.
		int offset = y - lastOffset;
		if (more) {
			pullDownView.moveContent(offset, true);
			lastOffset = y;
			pullDownView.postOnAnimation(this);
		} else {
			pullDownView.removeCallbacks(this);
			if (pullDownView.state == 2)
				pullDownView.state = -1;
		}
	}
}
