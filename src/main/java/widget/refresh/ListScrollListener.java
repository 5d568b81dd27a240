/*
 * Tracks whether a list has scrolled to its end and, once scrolling stops there, calls loadMore on
 * the owning view if its autoLoad and footerEnabled flags allow it.
 */
package widget.refresh;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final PullDownListView pullDownView;

	ListScrollListener(PullDownListView pullDownView) {
		this.pullDownView = pullDownView;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (pullDownView.footerEnabled) {
			// The end counts as reached one item early: first 10, visible 9, total 20 gives 19 >=
			// 19.
			if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
				pullDownView.atListEnd = true;
			} else {
				pullDownView.atListEnd = false;
			}
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading waits for the idle state so it fires once per fling, not on every scroll frame.
		if (pullDownView.atListEnd && scrollState == SCROLL_STATE_IDLE) {
			if (pullDownView.autoLoad && pullDownView.footerEnabled) {
				pullDownView.loadMore();
			}
		}
	}
}
