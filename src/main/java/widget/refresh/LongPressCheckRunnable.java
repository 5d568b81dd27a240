/*
 * Reposts the owning view's longPressTask 100 ms later, but only while its list has a long-click
 * listener set.
 */
package widget.refresh;

class LongPressCheckRunnable implements Runnable {
	final PullDownListView pullDownView;

	LongPressCheckRunnable(PullDownListView pullDownView) {
		this.pullDownView = pullDownView;
	}

	public void run() {
		if (pullDownView.listView.getOnItemLongClickListener() != null) {
			pullDownView.postDelayed(pullDownView.longPressTask,
					100);
		}
	}
}
